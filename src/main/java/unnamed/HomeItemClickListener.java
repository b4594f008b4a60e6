package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.jaltano.hundredtoptelugusongs.SplashAct;
import com.brabelor.musiclib.BaseActivity;
import com.brabelor.template.HomeItemCls;

/**
 * Home menu click: a more-apps item opens its link, an item with an activity starts it, and the
 * share item shares the app.
 */
public class HomeItemClickListener implements AdapterView.OnItemClickListener {

    final SplashAct activity;

    public HomeItemClickListener(SplashAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HomeItemCls item = BaseActivity.alHomeItems.get(position);
        Context context = parent.getContext();
        if (item.more_apps_required) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.moreAppsLink)));
        } else if (item.getItemActivity() != null) {
            context.startActivity(new Intent(context, item.getItemActivity()));
        } else {
            activity.shareApp();
        }
    }
}
