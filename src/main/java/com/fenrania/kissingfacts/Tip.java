/*
 * Shows one tip at a time from a list that a bundled text asset loads into a database, and moves
 * through the list with buttons, taps, horizontal flings and device shakes. Each move vibrates,
 * sets an animation pair on the ViewFlipper and flips. The shared count index changes only when
 * the animation ends, where ScrollLeft or ScrollRight rewrites the text view from tipList. The
 * swipe flag makes that end handler act once per flip, and flipping stops a shake from starting a
 * new flip before the current one clears. The background resource id chosen on the Background
 * screen is stored in default preferences under "bg" and reapplied on the next create.
 */
package com.fenrania.kissingfacts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.airpush.android.Airpush;
import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.fenrania.data.TipslData;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class Tip extends Activity 
{
	
	/**
	 * Receives touches that reach the activity itself; gestureDetector below is a second instance
	 * of the same fling handler, used by the tip layout and the text view.
	 */
	private GestureDetector gestureScanner;
	/**
	 * When true, onFling reports every fling as handled without flipping.
	 */
	private boolean zoomFlag=false;
	/**
	 * Only slot 0 is looked up and updated; the email button reads slot txtcnt, which starts at 0.
	 */
	TextView[] textview;
	private TextView txtTitleName;
	private Button btnEmail,btnLeft,btnRight;
	/**
	 * count is the index in tipList of the tip on screen. It can briefly hold -1 or tipList.size()
	 * as a wrap marker until the animation end moves it back into range. max is overwritten with
	 * the asset's token count.
	 */
	private int count = 0,txtcnt =0,max=100; 
	private GestureDetector gestureDetector;
	private Vibrator vibe;
	private ViewFlipper flipper;
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	/**
	 * Set by each flip request and cleared by the first animation end, so the second end call for
	 * the same flip leaves count alone.
	 */
	private boolean swipe;
	private Button btnSetting = null;
	private FrameLayout frmBg;
	private ShakeListener mShaker; 
	private ArrayList<TipslData> tipList = null;
	private DBHelper dbHelper = null;
	/**
	 * Set by a shake and cleared when the flip's animation ends, so shakes arriving mid-flip are
	 * ignored.
	 */
	private boolean flipping=false;
	private SharedPreferences settings = null;
	private LinearLayout layout;
	/**
	 * Fling limits in pixels and pixels per second, checked in onFling.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	private AdView adView;
	private AdRequest request;
	LinearLayout lnrLayout0,lnrLayout1,lnrLayout2;
	protected void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// The Airpush object is built for its side effects and not kept.
		new Airpush(getApplicationContext(), "AIRPUSH_APP_ID", "AIRPUSH_API_KEY");
		setContentView(R.layout.tip);	
			FlurryAgent.onPageView();
		dbHelper=new DBHelper(this);
		dbHelper.open();
		
		tipList = new ArrayList<TipslData>();		
		gestureScanner = new GestureDetector(new MyGestureDetector());
		textview = new TextView[3];
		mShaker=new ShakeListener(this);
		gestureDetector = new GestureDetector(new MyGestureDetector());
		
		settings = PreferenceManager.getDefaultSharedPreferences(this);
		// 0 means no background was ever chosen, so the layout's own background stays.
		int bg_screen = settings.getInt("bg", 0 );
		
		// Runs before getAllTips so the rows it inserts are part of the list read next.
		runFirstInstall();
		
		Log.e("Data---",""+dbHelper.getAllTips());
		
		tipList.addAll(dbHelper.getAllTips());
		
		vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);	
				
		lnrLayout0 = (LinearLayout) findViewById(R.id.LinearLayout01);
		txtTitleName = (TextView) findViewById(R.id.txtTitleName);
		textview[0] = (TextView) findViewById(R.id.text1);
		btnEmail = (Button)findViewById(R.id.btnEmail);
		btnLeft = (Button) findViewById(R.id.btnLeft);
		btnRight = (Button) findViewById(R.id.btnRight);
		btnSetting = (Button) findViewById(R.id.btnSetting);
		frmBg = (FrameLayout) findViewById(R.id.frmBg);
		layout=(LinearLayout) findViewById(R.id.lnrLayout);
		flipper = (ViewFlipper) findViewById(R.id.flipper);
		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		// Both the in and the out animation of a direction carry a listener, so each flip produces
		// two onAnimationEnd calls; swipe lets only the first one move count.
		slideLeftIn.setAnimationListener(new ScrollLeft());
	    slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
	    slideLeftOut.setAnimationListener(new ScrollLeft());
	    slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		slideRightIn.setAnimationListener(new ScrollRight());
		
	    slideRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
	    slideRightOut.setAnimationListener(new ScrollRight());
	    
	    if(bg_screen != 0)
	    	frmBg.setBackgroundDrawable(getResources().getDrawable(bg_screen));
	    	    
	    // Needs at least one tip; an empty list throws here.
	    textview[0].setText(tipList.get(0).getTip_name());
	    txtTitleName.setText("Kissing Facts");
	    
	    adView = new AdView(this, com.google.ads.AdSize.BANNER, "ADMOB_PUBLISHER_ID");
				layout = (LinearLayout) findViewById(R.id.lnrLayout);
				layout.addView(adView);
				request = new AdRequest();			
				 adView.loadAd(request);
				                 
	    btnSetting.bringToFront();
	    txtTitleName.bringToFront();
	    layout.bringToFront();

	    mShaker.setOnShakeListener(new ShakeListener.OnShakeListener() {
		
		   @Override
		   public void onShake() {
			   
			   // flipping blocks repeat shakes until the current flip's animation has ended and
			   // cleared it.
			   if(!flipping)
	{
			   flipping=true;
			   CallNext();
	}
		
		}
	});
	    // Returning true only for a recognised gesture lets plain taps fall through, so the text
	    // view's click listener still fires.
	    lnrLayout0.setOnTouchListener(new View.OnTouchListener() {	
				public boolean onTouch(View v, MotionEvent event) {
					if (gestureDetector.onTouchEvent(event)) {
						return true;
					}
					else
						return false;
				}
			});
	    textview[0].setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (gestureDetector.onTouchEvent(event)) {
					return true;
				}
				else
					return false;
			}
		});
	        
	    
	    btnEmail.setOnTouchListener(new OnTouchListener() {
	
			public boolean onTouch(View v, MotionEvent event) {
			
                 // Swaps to the pressed image on down and back on up; returning false leaves the
                 // tap to the click listener.
                 if(event.getAction()==MotionEvent.ACTION_DOWN)
                   btnEmail.setBackgroundResource(R.drawable.btnclickedemail);
                 else if(event.getAction()==MotionEvent.ACTION_UP)
                     btnEmail.setBackgroundResource(R.drawable.btnemail);
				return false;
			}
		});

	    btnEmail.setOnClickListener(new OnClickListener(){
		
			@Override
			public void onClick(View v) {
				try
				 {
					boolean fileExistance= false;String Path = null;
					File file = null; Uri uri = null;
				  
				    // An attachment is added only when Path is non-empty and names an existing
				    // file; then the type becomes message/rfc822 and the file Uri goes in
				    // EXTRA_STREAM, otherwise a plain-text body is sent.
				    if (Path!=null && !Path.equals(null) && !Path.equals(""))
				    {
					    //This is used to see if specified attachement's path is valid or not.		    
					    try {    
					         file = new File(Path);
					         fileExistance=file.exists();
					            uri = Uri.fromFile(file);        
					    } catch (Exception e) {
					         Log.e("Error in attachment path",e.toString());
					    } 
				    }
				   
				    
	                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
	                if(fileExistance)
	                    emailIntent.setType("message/rfc822");
	                else
	                emailIntent.setType("text/plain");
	                
	                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Love Quotes");
	                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, textview[txtcnt].getText().toString().trim());
	                if(fileExistance)
	                    emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri); 
	                // Any failure while building or launching the chooser is only logged.
	                startActivity(Intent.createChooser(emailIntent, "Send mail"));
				 }catch(Exception e){
					 Log.e("Email :",e.toString());
				 }
			}
		});
	    
	    btnSetting.setOnClickListener(new OnClickListener() { 
	        @Override
	        public void onClick(View v) { 

	        	Intent i = new Intent(Tip.this,Background.class);
				// Request code 1 is what onActivityResult checks before applying the returned
				// background.
				startActivityForResult(i,1);
	        } 
	    });
    
	    textview[0].setOnClickListener(new OnClickListener() {
			
	    	public void onClick(View v) {
				CallNext();
			 }

	    });
	      
	    btnLeft.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				vibe.vibrate(50);
    	        
				// Going back from the first tip sets count to size, so the decrement in
				// ScrollRight lands on the last tip: with 10 tips, 0 becomes 10, then 9.
				if((count==0)){
    	        count = tipList.size();
				}
    	        
    	        swipe = true;   	       
    	        flipper.setOutAnimation(slideRightOut);
    	        flipper.setInAnimation(slideRightIn);    	        
    	        flipper.showPrevious();
			}
		});
	    
	    btnRight.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CallNext();
			}
		});
		}
	
	/**
	 * Advances one tip with the left-slide pair. At the last index count becomes -1, so
	 * ScrollLeft's increment wraps to 0: with 10 tips, 9 becomes -1, then 0. The right button,
	 * text taps and shakes all come here.
	 */
	public void CallNext(){
		 vibe.vibrate(50);
	        if(count==tipList.size()-1){
	        	count=-1;
	        	}
	        	
	        swipe = true;
			flipper.setInAnimation(slideLeftIn);
	        flipper.setOutAnimation(slideLeftOut);
	        flipper.showNext();	
	}
	
	/**
	 * Touches not consumed by child views go to gestureScanner.
	 */
	public boolean onTouchEvent(MotionEvent me)
	{
		return gestureScanner.onTouchEvent(me);	
	}	
	public void onResume() {
	    // The shake listener runs only between resume and pause.
	    mShaker.resume();
	    super.onResume();
	}

	public void onPause() {
	    mShaker.pause();
	    super.onPause();
	}

	
/**
 * Reads the whole asset, joining lines with no separator, then splits on '|' and inserts each
 * piece as one row. StringTokenizer skips empty pieces, so "a||b" yields two rows and max becomes
 * 2. This runs on every onCreate; an IOException is only printed.
 */
private void runFirstInstall(){
		
		  try (InputStream is = getAssets().open("kissingfacts.txt");
	           BufferedReader r = new BufferedReader(new InputStreamReader(is))) {
	           StringBuilder total = new StringBuilder();
	           String line;
	           while ((line = r.readLine()) != null) {
	               total.append(line);
	           }
	           StringTokenizer st1 = new StringTokenizer(total.toString(),"|");
	          
	           max = st1.countTokens();
	           
	           while(st1.hasMoreTokens()){
	        	   
	        	   dbHelper.insertData(st1.nextToken());
	        	 }
	         Log.v("Quotes", "Installed.");    

	       } catch (IOException e) {
	           e.printStackTrace();
	       }
	}

@Override
public boolean onCreateOptionsMenu(Menu menu) {
	
	MenuInflater inflater = getMenuInflater();
	inflater.inflate(R.menu.menu, menu);
	return super.onCreateOptionsMenu(menu);
}

public boolean onOptionsItemSelected(MenuItem item){
	if(item.getItemId()== R.id.similar){
		Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri
				.parse("market://details?id=com.example.similarapp"));
		startActivity(goToMarket);
	}	
	return super.onOptionsItemSelected(item);
}

/**
 * Turns horizontal flings into the same moves as the buttons. A leftward fling goes to the next
 * tip, a rightward one to the previous. Example: down at x=400, up at x=250, velocityX -900 gives
 * 150 > 120 and 900 > 200, so next.
 */
class MyGestureDetector extends SimpleOnGestureListener {
	
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) 
	{
		if(zoomFlag)
		{
			return true;
		}
		// More than 250 px of vertical drift refuses the fling with false.
		if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
		{
			return false;
		}				
	  	try {
	        if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE	        			
	        			&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) 
	        { 
	        	      // Same wrap rule as CallNext, but without the shake's flipping check.
	        	      vibe.vibrate(50);
			        	if(count==tipList.size()-1)
			        		count =-1;
			        	swipe = true;
			    		flipper.setInAnimation(slideLeftIn);
				        flipper.setOutAnimation(slideLeftOut);
				        flipper.showNext();				      	        
	        } 
	        else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE	   					
	        				&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) 
	        {
	        	vibe.vibrate(50);	        	
				if(count==0)
					count = tipList.size();
				
				swipe = true;
				flipper.setOutAnimation(slideRightOut);
    	        flipper.setInAnimation(slideRightIn);    	        
    	        flipper.showPrevious();
	        } 
      	}
		catch (Exception e) {
			
		}
	    // Any fling that passes the vertical check is reported as handled, even if it was too
	    // short or slow to flip or threw.
	    return true;
	}
}
/**
 * Runs when a left slide ends: moves count forward and shows that tip.
 */
class ScrollLeft implements  AnimationListener {

	@Override
	public void onAnimationEnd(Animation animation) {
		if(swipe){
			count=count+1;
			textview[0].setText(tipList.get(count).getTip_name());
			 
			// flipping is cleared only after the text is updated, so a shake can start the next
			// flip only once this one has finished.
			Tip.this.runOnUiThread(new Runnable() 
			        {
			          public void run() 
			          {
			            flipping=false;
			          } 
			        });
		}
		swipe = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	}
	
/**
 * Mirror of ScrollLeft: moves count back, so a count set to size by the previous move lands on the
 * last index.
 */
class ScrollRight implements AnimationListener {

	@Override
	public void onAnimationEnd(Animation animation) {
		if(swipe){
			count=count-1;
			textview[0].setText(tipList.get(count).getTip_name()); 
			Tip.this.runOnUiThread(new Runnable() 
			        {
			          public void run() 
			          {
			            flipping=false;
			          } 
			        });
		}
		swipe = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {		
	}

	@Override
	public void onAnimationStart(Animation animation) {		
	}

}		
	
/**
 * The Background screen returns a resource id as a string in bg_Id. It is parsed to int, applied
 * at once and saved under "bg" for the next onCreate. A missing or non-numeric extra makes the
 * parse throw.
 */
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	  super.onActivityResult(requestCode, resultCode, data);

	  if (resultCode == RESULT_OK && requestCode == 1) {

	   if (data != null) {
		   String image_id = data.getStringExtra("bg_Id");
		   Log.e("Image_id", image_id);
		   frmBg.setBackgroundDrawable(getResources().getDrawable(Integer.parseInt(image_id)));
		   
		   Editor editor = settings.edit();
			editor.putInt("bg", Integer.parseInt(image_id));
			editor.commit();
			// The overlays are raised again after the background change, as in onCreate, so they
			// stay above their siblings.
			btnSetting.bringToFront();
			txtTitleName.bringToFront();
			layout.bringToFront();
	   }

	  }
 }
@Override
public void onStart() {
	super.onStart();
	// Each analytics session started here is ended in onStop.
	FlurryAgent.onStartSession(this, "FLURRY_API_KEY");
}

@Override
public void onStop() {
	super.onStop();
	FlurryAgent.onEndSession(this);
}
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {

    // Back reports RESULT_OK to any caller and finishes; super still runs afterwards.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
    	 setResult(RESULT_OK); 
      	finish();
    }
    return super.onKeyDown(keyCode, event);

}

@Override
protected void onDestroy() {
	// Closes the helper opened in onCreate.
	dbHelper.close();
	super.onDestroy();
}

}
