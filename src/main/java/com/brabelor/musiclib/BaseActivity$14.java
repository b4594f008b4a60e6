package com.brabelor.musiclib;

import android.view.View;
import android.widget.AdapterView;

/**
 * Home popup item: closes the popup and hands the click to the published item listener.
 */
class BaseActivity$14
  implements AdapterView.OnItemClickListener
{
  final BaseActivity activity;
  
  BaseActivity$14(BaseActivity paramBaseActivity)
  {
    this.activity = paramBaseActivity;
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.popupWindow.dismiss();
    if (BaseActivity.mItemClickListener != null) {
      BaseActivity.mItemClickListener.onItemClick(parent, view, position, id);
    }
  }
}
