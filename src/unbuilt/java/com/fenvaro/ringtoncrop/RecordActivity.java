/*
 * Records microphone audio into AMR files, shows a live level meter and timer, and hands the
 * recorded files to CropActivity under a name the user chooses. Tapping the status text toggles
 * recording through a permission check. Each start creates a new file, appends its path to
 * recordedFiles and launches a RecordTask. That task polls the recorder's amplitude every 100 ms
 * while the recording flag is set and feeds the wave view and timer on the UI thread. The idle and
 * recording flags track the state and are reset by every stop path. Files build up across several
 * start/stop cycles until reload, the back confirmation or onDestroy deletes them.
 */
package com.fenvaro.ringtoncrop;

import support.util.common.network.NetworkHelper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ringtone.common.base.util.PermissionHelper;
import ringtone.common.base.util.SortKeyUtils;

import promo.gift.common.core.GiftHelper;
import promo.gift.common.core.ads.AdManager;

import com.fenvaro.ringtoncrop.view.RecordWaveView;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

public class RecordActivity extends AppCompatActivity implements View.OnClickListener {
	
	/**
	 * Background poller for the current take; set on start and nulled by the stop paths.
	 */
	public RecordTask recordTask;
	/**
	 * Non-null only while a take is set up or running; RecordTask reads it through getRecorder
	 * from its worker thread.
	 */
	public MediaRecorder recorder = null;
	 
    /**
     * Loop condition for RecordTask; clearing it ends doInBackground.
     */
    public boolean recording;
    public RecordWaveView waveView;    
    public TextView timeText;
    public TextView statusText;
    public boolean idle = true; //recording behavior label    
    /**
     * Cap checked in onProgressUpdate: 300 s, so the take stops once elapsedMillis reaches 300000.
     */
    public int maxDurationSeconds = 5 * 60;//unit: second     
        
    /**
     * Counted up by RecordTask in 100 ms steps and reset only by reload, so it accumulates across
     * takes toward the cap.
     */
    public int elapsedMillis = 0;
    /**
     * Debounces the record button to one accepted tap per 300 ms.
     */
    public long lastClickTime  = System.currentTimeMillis();
	
    /**
     * Absolute paths of every take since the last delete, in recording order, passed whole to
     * CropActivity; allocated in onCreate.
     */
    public ArrayList<String> recordedFiles = null;
    
    public GiftSwitchView giftSwitchView;
    
    public FrameLayout adContainer;
    public AdView adView;
    
    public final long getCurrentTime() {
    	return System.currentTimeMillis();
    }

    /**
     * The result of mkdirs is ignored; a failure shows up later only when the file cannot be
     * created.
     */
    public final void createRecordDir() {
		File sampleDir = new File(SortKeyUtils.recordDir);
		if (!sampleDir.exists()) {
			sampleDir.mkdirs();
		}
	} 
    
    /**
     * Deletes each listed file still on disk, then empties the list so later saves and the back
     * dialog see no takes.
     */
    public final void deleteRecordedFiles() {
    	if (recordedFiles != null && recordedFiles.size() <= 0)
    		return;
    	
    	for (String path : recordedFiles) {
    		File file = new File(path);
    		if (file.exists())
    			file.delete();
    	}
    	recordedFiles.clear();
    } 

    // starts recording when idle, otherwise stops it
    public final void toggleRecording() {    
        // The flags are set before the recorder is prepared, so RecordTask's loop condition
        // already holds when the task starts.
        if (idle) {
        	idle = false;
        	recording = true;
        	statusText.setText(R.string.record_status_recording);  
        	
			recordTask = new RecordTask();  
            recorder = new MediaRecorder();
            // 1.set music source 
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 2.setting output format
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            // 3.setting encoder policy
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            // 5. temporary store music file
            createRecordDir();
            // The millisecond timestamp keeps each take's file name distinct; an existing file
            // with the same name is replaced.
            String fileName = "tempAudio_" + getCurrentTime() + ".amr";
            createRecordDir();
            File file = new File(SortKeyUtils.recordDir + fileName);
            if (file.exists()) {
            	file.delete();
            }
            try {
            	file.createNewFile();
            } catch (IOException e1) {
            	e1.printStackTrace();
            } 
            
            recorder.setOutputFile(file.getAbsolutePath());
           
            // The path is recorded before prepare, so a take that fails to start still stays in
            // the list and is deleted with the others.
            recordedFiles.add(file.getAbsolutePath());
    		
            // 6.preparation and start
            try {  
                // On a prepare or start failure, abortRecording releases the recorder and restores
                // the idle state, and no task is started.
                recorder.prepare();
                recorder.start();  
            } catch (IllegalStateException e) {
                e.printStackTrace();  
                abortRecording();
                return;
            } catch (IOException e) {  
                e.printStackTrace();  
                abortRecording();
                return;
            }
            try {  
            	// An AsyncTask can be executed only once, which is why each take gets a new
            	// RecordTask.
            	recordTask.execute();  
            } catch (Exception e) {
				e.printStackTrace();  
            }
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.record_audio_started),  
                    Toast.LENGTH_SHORT).show();
        } else {
        	// Clearing recording ends the poller's loop; cancel(true) also interrupts its sleep,
        	// and the caught interruption then falls out of the loop.
        	statusText.setText(R.string.record_status_idle);  
        	idle = true;
        	recording = false;  
        	recording = false;
        	if (recordTask != null) {
				// cancel record
				recordTask.cancel(true);
				recordTask = null;
			}
        	if (recorder != null) {
            	// The reference is cleared in finally, so a stop that throws still leaves recorder
            	// null.
            	try {
    				recorder.stop();
    				recorder.release();	
				} catch (IllegalStateException e) {
				} finally {
					recorder = null;
				}
            }
            Toast.makeText(
                    getApplicationContext(),
                    R.string.record_audio_stopped,  
                    Toast.LENGTH_SHORT).show(); 
        }  
    }  
      
    /**
     * Undoes a failed start; recordTask is dropped without cancel because it was never executed.
     */
    private void abortRecording() {
    	recorder.release();
    	recorder = null;
    	recordTask = null;
    	idle = true;
    	recording = false;
    	statusText.setText(R.string.record_status_idle);
    }

    /**
     * Does nothing when already idle, so onBackPressed and reload can call it unconditionally; the
     * wave view is reset only when a recorder existed.
     */
    public final void stopRecording() {
    	if (!idle ) {
        	idle = true;
        	recording = false;
    		statusText.setText(R.string.record_status_idle); 
    		if (recorder != null) {
            	try {
            		recorder.stop();
            	} catch (IllegalStateException e) {
            	}
                recorder.release();  
                recorder = null;
                waveView.reset();  
            }
    		recordTask.cancel(true);
    		recordTask = null;
        }	
    }
    
    /**
     * Returns with no dialog when nothing has been recorded; otherwise it ends any running take
     * first, then asks for a name.
     */
    public final void saveRecording() {
    	if (recordedFiles.size() <= 0)
    		return;
    	
    	if (!idle) {
        	idle = true;
        	recording = false;
            if (recorder != null) {
            	try {
            		recorder.stop();
            	} catch (IllegalStateException e) {
            	}
                recorder.release();  
                recorder = null;
                waveView.reset();  
            }  
    		statusText.setText(R.string.record_status_idle);  
    		recordTask.cancel(true); 
    		recordTask = null;
        }
        
        if (recording) {
        	recording = false;
        }
        
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.save_name_title);				 
		final EditText	edtInputFileName = new EditText(this);
		
		// The default name is the current local time in year-month-day hour:minute:second form.
		String currentTimeString = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss").format(new Date());
				
		edtInputFileName.setText(currentTimeString);
		// Puts the cursor at the end of the default text so that typing appends to it.
		edtInputFileName.setSelection(edtInputFileName.getText() != null ? 
					edtInputFileName.getText().length() : 0);
		edtInputFileName.setFocusable(true);
		edtInputFileName.setFocusableInTouchMode(true);
		edtInputFileName.requestFocus();
				
		dialog.setView(edtInputFileName);
		dialog.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() { 
			
			@Override
			public void onClick(DialogInterface dia, int which) { 
				
				// The trimmed name may be empty and is passed on as it is.
				String newName = edtInputFileName.getText().toString().trim();
				
				dia.dismiss();
				
				Intent intent = new Intent(RecordActivity.this, CropActivity.class);

				Bundle bundle = new Bundle();
				bundle.putString("NAME", newName);
				
				// CropActivity receives the paths, in recording order, under FILES and the name
				// under NAME.
				bundle.putStringArrayList("FILES", recordedFiles);
				
				intent.putExtras(bundle);
				
				// Request code 1; onActivityResult only forwards to super.
				startActivityForResult(intent, 1);
			}
		});
		dialog.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				
			}
		});		
 		dialog.create().show();
    }
      	
	/**
	 * Runs the polling loop off the UI thread; publishProgress hands each level to
	 * onProgressUpdate on the UI thread.
	 */
	public class RecordTask extends AsyncTask<Void, Integer, Void> {
		@Override
		public Void doInBackground(Void... params) {

			while (recording) {
				try {					
					Thread.sleep(100);
					// Each pass adds a fixed 100 ms rather than measured time, so the timer counts
					// loop passes.
					elapsedMillis += 100;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				// Re-read on every pass because the stop paths null the field; a null recorder
				// skips the update.
				if (getRecorder(RecordActivity.this) != null) {
					int value = 0;
					try {
						// getMaxAmplitude is at most 32767, so this maps it to a level from 0 to
						// 10; e.g. 16384 gives 11*16384/32768 = 5. Any exception leaves level 0.
						value = (11 * getRecorder(RecordActivity.this).getMaxAmplitude()/32768);
					} catch (Exception e) {						
					}
					this.publishProgress(value);
				}
			}
			return null;
		}
		@Override
		public void onProgressUpdate(Integer... value) {
			// After cancel, updates still queued are ignored, which also keeps the limit dialog
			// from showing twice.
			if (!isCancelled()) {  
				// elapsedMillis 299900 gives 299 < 300 and continues; 300000 gives 300 and takes
				// the stop branch.
				if (elapsedMillis/1000 < maxDurationSeconds) {
					// refresh the timer once per full second
					if (elapsedMillis % 1000 == 0) {
						timeText.setText(SortKeyUtils.formatTime(
								(elapsedMillis/1000)));
					}
					
					int level = value[0].intValue();
					waveView.updateLevel(level);					
				} else {
					// stopRecording clears recording so the loop ends, then the dialog lets the
					// user choose whether to save.
					stopRecording(); 
					
					AlertDialog dialog = new AlertDialog.Builder(RecordActivity.this)
					.setTitle(R.string.dialog_title)
					.setMessage(R.string.record_limitation_message)
					.setPositiveButton(
							getResources().getString(R.string.dialog_ok),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dia, int which) { 
									dia.dismiss(); 
									saveRecording();
								}
							})
					.setNegativeButton(R.string.dialog_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dia, int which) {
									dia.dismiss();
								}
							})
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface dialog) { 
						}
					}).create();
					dialog.show();
					
				}
			}
		}
	}
	
	/**
	 * Static accessor the task uses to read the activity's current recorder.
	 */
	public static MediaRecorder getRecorder(RecordActivity m) {
		return m.recorder;
	}
	
	@Override
 	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record);
		
		PermissionHelper.init(this);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
	    toolbar.setTitle(R.string.record_activity_title); 
	    toolbar.setTitleTextColor(0xFFFFFFFF);
	    toolbar.setNavigationIcon(R.drawable.ic_back);
		setSupportActionBar(toolbar);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
          
        waveView = (RecordWaveView) findViewById(R.id.wave);
        timeText = (TextView) findViewById(R.id.timer);
        statusText = (TextView) findViewById(R.id.switch_btn);
        statusText.setOnClickListener(this);
        
	    Intent intent = getIntent();    
	    if (intent != null) {
	    	intent.getBooleanExtra("APP_FLAG", false); 
	    }
	    
       	recordedFiles = new ArrayList<String>();
       	
       	// The banner is shown only for users who are not ad-free; otherwise adView and adContainer
       	// stay null, which onDestroy checks.
       	if (!GiftHelper.isAdFree(this)) {  //in free version
              adContainer = (FrameLayout) this.findViewById(R.id.ad_container);
              adView = AdManager.getInstance().showBanner(this, adContainer);
       }
  
	}
	
	@Override
	public void onBackPressed() {  
		// Ends any running take first, so the prompt concerns finished files only.
		stopRecording();
		if (recordedFiles.size() >= 1) {
			AlertDialog dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.back_title)
					.setMessage(R.string.record_save_back_message)
					.setPositiveButton(
							R.string.dialog_ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dia,
										int which) {
									dia.dismiss();

									// Confirming discards every take, sets result code 0 and
									// closes the screen; the cancel button only dismisses the
									// dialog.
									setResult(0);
									
									cleanupRecordings(RecordActivity.this);

									finish();
									overridePendingTransition(R.anim.hold,
											R.anim.push_right_out);
								}

							})
					.setNegativeButton(R.string.dialog_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dia,
										int which) {
									dia.dismiss();
								}
							})
					.setOnCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							// Dismissing the dialog without a button only resets the flags; the
							// files are kept.
							idle = true;
							recording = false;
						}
					}).create();
			dialog.show();
		} else {

			// With no takes, the screen closes directly.
			super.onBackPressed();

			setResult(0);

			finish();

			overridePendingTransition(R.anim.hold, R.anim.push_right_out);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	  
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_record, menu);
        
        MenuItem giftMenu = menu.findItem(R.id.action_gift); 
        
        // The gift item is shown only when online and not premium; debug mode hides it even then.
        if (NetworkHelper.isNetworkAvailable(this) && !GiftHelper.isPremium()) {
        	if (RingApplication.isDebug())
        		giftMenu.setVisible(false);
        	else
        		giftMenu.setVisible(true);
        	
        	View giftImage = LayoutInflater.from(this).inflate(R.layout.menu_gift_switch, null);
    		
        	giftSwitchView = (GiftSwitchView) giftImage.findViewById(R.id.switch_view);
        	
        	GiftHelper.bindGiftMenu(this, giftMenu, giftSwitchView);
    	} else {
    		giftMenu.setVisible(false);
    	}
        return super.onCreateOptionsMenu(menu);
    }

    @Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The permission result gets the same toggle runnable as the record button.
		PermissionHelper.ensurePermission(this, requestCode, grantResults, new Runnable() {

			@Override
			public void run() {
				toggleRecording();
			}
		});
	}

	@Override
    public void onResume() {
    	super.onResume();
    	int sdkInt = Build.VERSION.SDK_INT;
    	// Rebuilds the options menu on each resume, so the gift item's visibility follows the
    	// current network and premium state.
    	invalidateOptionsMenu();
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	if (giftSwitchView != null) {
            giftSwitchView.d();
            giftSwitchView = null;
        }
    	
    	// Every file still listed is deleted when the activity is destroyed.
    	deleteRecordedFiles();
    	
    	// Stops a take that is still running; a failing stop is ignored so release still runs.
    	if (recorder != null) {
        	try {
        		recorder.stop();
        	} catch (IllegalStateException e) {
        	}
            recorder.release();  
            recorder = null;
            
            idle = true;
            recording = false;
        } 
    	
		if (adView != null) {
			adView.destroy();
			adView = null;
		}
		
		if (adContainer != null) {
			adContainer.removeAllViews();
			adContainer = null;
		}
    }
     
    @Override
    public void onLowMemory() {
    	// Ends a running take to free the recorder; RecordTask stops once recording is false.
    	super.onLowMemory();
    	// stop recording
       if (recorder != null) {
           recorder.stop();  
           recorder.release();  
           recorder = null;
           
           idle = true;
           recording = false;
       }  
    }
  
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		} else if (item.getItemId() == R.id.action_cut) {
			// Saving uses request code 257 and recording uses 258, so the two permission requests
			// stay distinct.
			PermissionHelper.requestPermission(RecordActivity.this, 257, null, new Runnable() {
				
				@Override
				public void run() {
					saveRecording();
				}
			});
		} else if (item.getItemId() == R.id.action_reload) {
			// With no takes the item is consumed and nothing happens. Otherwise the timer, wave
			// and files are cleared and elapsedMillis is reset, so the cap starts over.
			if (recordedFiles.size() <= 0) 
	    		return true;
			 
	    	stopRecording();
	    	elapsedMillis = 0;
	    	statusText.setText(R.string.record_status_idle);
	        waveView.reset();  
	        timeText.setText("00:00:00");
	    	 
	    	deleteRecordedFiles();
	    	 
	    	Toast.makeText(getApplicationContext(), getResources().getString(R.string.record_audio_deleted),  
	                Toast.LENGTH_SHORT).show();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.switch_btn:
			// Taps within 300 ms of the last accepted tap are ignored; e.g. a tap 250 ms later is
			// dropped, and lastClickTime moves only on an accepted tap.
			if (System.currentTimeMillis() - lastClickTime > 300) {
				PermissionHelper.ensurePermission(RecordActivity.this, 258, null, new Runnable() {

					@Override
					public void run() {
						toggleRecording();
					}
				});
				lastClickTime = System.currentTimeMillis();
			}
			break;
		}
	}

	/**
	 * Static helper so the back dialog's listener can clear the takes.
	 */
	public static void cleanupRecordings(RecordActivity m) {
		m.deleteRecordedFiles();
	}
}
