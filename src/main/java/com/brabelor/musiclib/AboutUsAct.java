/*
 * Builds the About Us screen from the entity that initContent stores statically, which has to
 * happen before the screen opens; without it, or without the base entity, finishWithoutEntity
 * closes the screen. Each of the three images is shown or hidden by its flag. All three share this
 * activity as click handler, which tells them apart by view id.
 */
package com.brabelor.musiclib;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelor.entity.AboutUsEntity;
import com.brabelor.pushnotification.android.UserRegistration;

/**
 * About Us: the about text, the brand and client logos that open their links, and the register
 * image that opens the registration form.
 */
public class AboutUsAct extends BaseActivity implements View.OnClickListener {
	/**
	 * Static, so the value given to initContent reaches the instance built later by the system.
	 */
	static AboutUsEntity aboutUsEntity;
	AboutUsEntity mEntity;

	public static void initContent(AboutUsEntity entity) {
		aboutUsEntity = entity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		childActivity = AboutUsAct.class;
		mEntity = aboutUsEntity;
		if (finishWithoutEntity(mEntity)) {
			return;
		}
		bExitFromHere = mEntity.Exit_From_Here;
		// Goes through BaseActivity.setContentView, which wraps the layout in the player bar and
		// sets contentView, so lookups below search contentView.
		setContentView(mEntity.aboutuslayoutid);
		// Replaces the app name that initBaseViews put in the header.
		txtvwHeaderTitle.setText(mEntity.headerText);
		TextView txtvwAbout = (TextView) contentView.findViewById(mEntity.txtvwAboutTextID);
		txtvwAbout.setText(mEntity.aboutusText);
		txtvwAbout.setTextColor(mEntity.aboutContentTextColor);
		initImage(mEntity.imgvwBrandLogoID, mEntity.Brand_Logo_Required, mEntity.imgBrandLogoResID);
		initImage(mEntity.imgvwClientLogoID, mEntity.Client_Logo_Required, mEntity.imgClientLogoResID);
		// 0 keeps the image set in the layout.
		initImage(mEntity.imgvwRegisterID, mEntity.User_Registration_Required, 0);
	}

	private void initImage(int viewId, boolean required, int imageResId) {
		ImageView image = (ImageView) contentView.findViewById(viewId);
		image.setVisibility(required ? View.VISIBLE : View.GONE);
		if (imageResId != 0) {
			image.setImageResource(imageResId);
		}
		image.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == mEntity.imgvwRegisterID) {
			startActivity(new Intent(this, UserRegistration.class));
		} else {
			// Any click other than register is treated as a logo: the brand id opens the brand
			// link and anything else opens the client link.
			String link = view.getId() == mEntity.imgvwBrandLogoID ? mEntity.strBrandLink : mEntity.strClientLink;
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
		}
	}
}
