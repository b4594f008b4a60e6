package com.brabelor.musiclib;

import android.view.View;
import android.widget.AdapterView;

/**
 * Home popup item: closes the popup and hands the click to the published item listener.
 */
class HomePopupItemClickListener
  implements AdapterView.OnItemClickListener
{
  final BaseActivity activity;
  
  HomePopupItemClickListener(BaseActivity activity)
  {
    this.activity = activity;
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.popupWindow.dismiss();
    if (BaseActivity.mItemClickListener != null) {
      BaseActivity.mItemClickListener.onItemClick(parent, view, position, id);
    }
  }
}
