/*
 * Immutable width and height pair with a precomputed area and aspect ratio, equal by both sides
 * and ordered by area, largest first.
 */
package app.media;

public final class Resolution implements Comparable<Resolution> {
    public final int width;
    public final int height;
    public final int area;
    public final float aspectRatio;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
        area = width * height;
        float aspectRatio;
        // A zero side gives an aspect ratio of 0 instead of dividing by zero.
        if (width == 0 || height == 0) {
            aspectRatio = 0f;
        } else aspectRatio = (float) width / (float) height;
        this.aspectRatio = aspectRatio;
    }

    public int compareTo(Resolution other) {
        // The reversed difference puts larger areas first: 1920x1080 (2073600) against 1280x720
        // (921600) returns a negative value.
        return other.area - this.area;
    }

    public Resolution copy() {
        return new Resolution(width, height);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Resolution) {
            Resolution other = (Resolution) o;
            return this.width == other.width && this.height == other.height;
        }
        return false;
    }

    public String format() {
        return width + "x" + height;
    }

    @Override
    public String toString() {
        return format();
    }
}
