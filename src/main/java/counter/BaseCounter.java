/*
 * Counts steps within a period that grows by one whenever a forward step starts a new round, while
 * every per-value predicate returns true. The state lives in public fields, so callers may read or
 * change counter and period between calls.
 */
package counter;

public abstract class BaseCounter implements Counter {
    public int counter;
    public int period;
    public int lastValue;
    public int threshold;
    public boolean enabled;

    public BaseCounter(int period){
        this.period = period;
        counter = 0;
        lastValue = 0;
        threshold = 2;
        enabled = false;
    }

    @Override
    public boolean accepts(int value){
        return true;
    }

    @Override
    public boolean isAvailable(){
        return true;
    }

    @Override
    public boolean isPaused(int value){
        return true;
    }

    @Override
    public boolean isSkippable(int value){
        return true;
    }

    @Override
    public boolean allowsUpdate(int value){
        return true;
    }

    @Override
    public void reset(){
        if(period != 0){
            // Pulls counter back when it is zero, on a period boundary, or one step short of one.
            // For example, period 5 with counter 4 gives 3, and period 2 gives 1 because period -
            // 2 would be 0.
            if (counter == 0 || counter % period == 0 || period - counter % period < 2) {
                int v = period - 2;
                counter = v == 0 ? 1 : v;
            }
        }
    }

    @Override
    public void setEnabled(boolean value){
        enabled = value;
    }

    @Override
    public boolean advance(boolean forward){
        boolean shouldPause = false;
        if(forward){
            if(period == 0){
                counter = 1;
                period += 1;
                shouldPause = true;
            }else{
                // On a boundary the round restarts with a longer period: period 3 with counter 3
                // becomes counter 1 and period 4, and the call returns true.
                if(counter % period == 0){
                    counter = 1;
                    period += 1;
                    shouldPause = true;
                }else{
                    counter += 1;
                }
            }
        }else{
            // A backward step also adds one, but only off a boundary, and it never returns true.
            if(period != 0){
                if(counter % period != 0){
                    counter += 1;
                }
            }
        }
        return shouldPause;
    }

    @Override
    public boolean attempt(int value, boolean forward){
        boolean shouldPause = false;
        // Acts only while disabled; value is never read.
        if(!enabled){
            if(counter == 0){
                if(forward){
                    period += 1;
                    // For example, period 3 becomes 4 and counter becomes halfPeriod(), which is
                    // 3; a later attempt that finds counter still at 3 returns true.
                    counter = halfPeriod();
                    shouldPause = true;
                }
            }else{
                if(counter == halfPeriod()){
                    shouldPause = true;
                }
            }
        }
        return shouldPause;
    }

    // Position in the middle of the current period, rounded up.
    public final int halfPeriod(){
        double f;
        if(period % 2 == 1){
            f = (period / 2.0f);
        }else{
            // An even period gives period / 2 + 1. For example, period 4 gives 2.5, which rounds
            // up to 3.
            f = ((period / 2) + (period / 2) + 1) / 2.0f;
        }
        return (int) Math.ceil(f);
    }
}
