/*
 * Builds a navigation menu panel whose rows open the recording screen, a gift screen, a privacy
 * screen, a gift dialog, a more-apps list or an interstitial ad, and keeps the gift row and its
 * count badge in step with network state and the premium flag. onCreateView inflates the layout,
 * wires every row to the one onClick switch, sizes the ring image and then calls updateViews.
 * onResume and animateRingtone both end in refreshState, which reruns updateViews and then hides
 * the gift and premium rows. animateRingtone reads and advances static counters on GiftHelper, so
 * the rotation through ring items is shared by every instance of this fragment.
 */
package com.fenvaro.ringtoncrop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import promo.gift.common.core.GiftHelper;
import promo.gift.common.core.InterstitialListener;
import promo.gift.common.core.RingItem;
import promo.gift.common.core.ScaleChainListener;
import promo.gift.common.core.ads.AdManager;
import support.util.common.network.NetworkHelper;

import java.util.ArrayList;

import net.fenvaro.android.xmlparser.GiftActivity;
import net.fenvaro.android.xmlparser.PrivacyActivity;

public class MenuFragment extends Fragment implements View.OnClickListener {

	/**
	 * These views are looked up in onCreateView, and updateViews and refreshState dereference
	 * them, so both need the view to exist first.
	 */
	public ImageView ringImage;
	public TextView ringNameText;
	public View ringImageContainer;
	public LinearLayout giftLayout;
	public LinearLayout premiumLayout;
	public TextView countText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_menu, container, false);

		v.findViewById(R.id.ll_record).setOnClickListener(this);

		View appsView = v.findViewById(R.id.ll_gift);
		appsView.setOnClickListener(this);
		// The gift row is forced visible only when a network is available; offline it keeps the
		// visibility set in the layout.
		if (NetworkHelper.isNetworkAvailable(getActivity())) {
			appsView.setVisibility(View.VISIBLE);
		} 
		
		v.findViewById(R.id.ll_premium).setOnClickListener(this);
		v.findViewById(R.id.ll_gift2).setOnClickListener(this);  
		v.findViewById(R.id.ll_privacy).setOnClickListener(this);
		v.findViewById(R.id.ll_support).setOnClickListener(this);
 
		// ll_premium and ll_gift2 keep their click listeners but start hidden; updateViews may
		// show the gift row again.
		premiumLayout = (LinearLayout) v.findViewById(R.id.ll_premium);
		countText =(TextView) v.findViewById(R.id.itemCountText);
		giftLayout = (LinearLayout) v.findViewById(R.id.ll_gift2);
		giftLayout.setVisibility(View.GONE);
		premiumLayout.setVisibility(View.GONE);
		
		ringImageContainer = v.findViewById(R.id.ringImageContainer);
		ringImage = (ImageView) v.findViewById(R.id.ringImage);
		RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) ringImage
				.getLayoutParams();
	
		// 26 and 20 are converted from dp to pixels with the display density; e.g. density 2.0
		// gives a 52 px square image and 40 px side margins, and the cast truncates any fraction.
		ringImage.getLayoutParams().width = (int) (26 * getResources()
				.getDisplayMetrics().density);
		ringImage.getLayoutParams().height = (int) (26 * getResources()
				.getDisplayMetrics().density);
		// layout is the same params object the image holds, so these margins take effect at the
		// next layout pass without calling setLayoutParams.
		layout.setMargins(
				(int) (20 * getResources().getDisplayMetrics().density), 0,
				(int) (20 * getResources().getDisplayMetrics().density), 0);
 
		ringNameText = (TextView) v.findViewById(R.id.ringName);		
		ringNameText.setTextSize(16);		
		ringNameText.setTextColor(Color.BLACK);
		ringNameText.setSelected(true);
	
		updateViews();
		return v;
	}

	public void releaseResources() {
	}

	private void updateViews() {
		
		// Returns early when the fragment is detached, because the network check needs an activity
		// as context.
		if (getActivity() == null)
			return;
		
		// The gift row is hidden when offline or premium; the debug flag overrides this and shows
		// it.
		boolean doNotShowGift = !NetworkHelper.isNetworkAvailable(getActivity()) || GiftHelper.isPremium();
		
		if (RingApplication.isDebug())
			doNotShowGift = false;
		
		if (doNotShowGift) {
			giftLayout.setVisibility(View.GONE);
		} else {

			giftLayout.setVisibility(View.VISIBLE);
		}

		// The badge shows only when the gift row shows, the user is not premium and the count is
		// positive; e.g. a count of 0 hides it even when online.
		if (GiftHelper.isPremium() || GiftHelper.getRingCount() <= 0 || doNotShowGift) {
			countText.setVisibility(View.GONE);
		} else {
			countText.setVisibility(View.VISIBLE);
		}	
		
		// The text is set whatever the visibility, so the badge already holds the current count
		// when it next appears.
		countText.setText(GiftHelper.getRingCount() + "");
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		
	}

	public void animateRingtone() {
		// Animation runs only when attached, not in debug mode and online; in every case
		// refreshState still runs at the end.
		if (getActivity() != null && !RingApplication.isDebug()
				&& NetworkHelper.isNetworkAvailable(getActivity())) {
			FragmentActivity activity = getActivity();

			// the ring image is animated on every second call only
			if (GiftHelper.animateCount++ % 2 == 0) {
				ArrayList<RingItem> ringItems = GiftHelper.ringItems;
				if (ringItems != null && !ringItems.isEmpty()) {
					// ringIndex++ modulo the list size cycles through the items; with 3 items the
					// indexes used are 0, 1, 2, 0 and so on.
					GiftHelper.showRingItem(activity,
							ringItems.get(GiftHelper.ringIndex++ % ringItems.size()),
							ringImageContainer, ringImage, ringNameText, 1);

					// perform a startup animation on ring image: grow, then shrink back
					ScaleAnimation zoomIn = new ScaleAnimation(1.0f, 1.8f, 1.0f, 1.8f,
							Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					zoomIn.setDuration(200);
					zoomIn.setFillAfter(true);
					ScaleAnimation zoomOut = new ScaleAnimation(1.8f, 1.0f, 1.8f, 1.0f,
							Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					zoomOut.setDuration(200);
					zoomOut.setFillAfter(true);
					// zoomOut is handed to the listener set on zoomIn, which is the only place it
					// is referenced; fillAfter keeps each phase's final scale after its 200 ms
					// run.
					zoomIn.setAnimationListener(new ScaleChainListener(ringImage, zoomOut));
					ringImage.startAnimation(zoomIn);
				} else {
					// With no ring items loaded, the whole ring area is hidden.
					ringImageContainer.setVisibility(View.GONE);
				}
			}
		}
		refreshState();
	}

	/**
	 * Runs updateViews and then hides the gift and premium rows without a condition, so after a
	 * refresh both rows are hidden whatever updateViews set.
	 */
	public void refreshState() {
		
		updateViews();
	
		GiftHelper.isAdFree(getActivity());
		RingApplication.isDebug();
		giftLayout.setVisibility(View.GONE);
		premiumLayout.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Each row id maps to one action; ids not listed are ignored.
		switch (v.getId()) {
		case R.id.ll_record:
			Intent i = new Intent(getActivity(), RecordActivity.class);
			startActivity(i);
			getActivity().overridePendingTransition(R.anim.push_down_in,
					R.anim.push_down_out);
			// The drawer is told to go back only when the host is a MainActivity.
			if (getActivity() instanceof MainActivity)
				((MainActivity) getActivity()).handleDrawerBack();
			break;
			
		case R.id.ll_gift:
			GiftHelper.showMoreApps(getActivity());
			break; 
			
		case R.id.ll_premium:
			showInterstitialAd();
			break;
			
		case R.id.ll_gift2:
			Intent intent = new Intent(getActivity(), GiftActivity.class);
			startActivity(intent);
			break; 

		case R.id.ll_privacy:
			intent = new Intent(getActivity(), PrivacyActivity.class);
			startActivity(intent); 
			break;
			
		case R.id.ll_support:
			GiftHelper.showGiftDialog(getActivity());
			break; 
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshState();
	}
	
	/**
	 * Shows an interstitial through the shared AdManager; closing it triggers nothing further.
	 */
	public void showInterstitialAd() {
		AdManager.getInstance().show(getActivity(), new InterstitialListener() {
			@Override
			public void onAdClosed() {
			}
		});
	}
}
