/*
 * Parses song data on a background thread while a progress dialog blocks the screen, then opens
 * the song list screen or shows a toast, and closes the splash activity. onPreExecute builds the
 * dialog, and doInBackground hands its two string parameters to the parser. onPostExecute then
 * reads the parsed list back from the same parser. A successful parse is also published to static
 * lists shared by SongListAct and BaseActivity.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.Toast;

import com.jaltano.hundredtoptelugusongs.SplashAct;
import com.jaltano.hundredtoptelugusongs.helper.ParserCls;
import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.SongExpListAct;
import com.brabelor.musiclib.SongListAct;
import com.brabelor.utilities.AppConstants;
import com.brabelor.utilities.MyLog;

public class SongParseTask extends AsyncTask<String, Void, Void> {

    ParserCls parser;
    private ProgressDialog progressDialog;
    final SplashAct activity;

    /**
     * A supplied parser is reused; when null is passed, a new one is built for the activity's
     * parser type.
     */
    public SongParseTask(SplashAct activity, ParserCls parser) {
        super();
        this.activity = activity;
        if (parser != null) {
            this.parser = parser;

        } else {
            this.parser = new ParserCls(
                    activity,
                    SplashAct.getParserType(activity));
        }
    }

    protected Void parseData(String... toParseString) {

        // Expects at least two parameters: the first and second go to the parser, and any extra
        // ones are ignored.
        if (!parser.parseData(toParseString[0], toParseString[1])) {
            MyLog.d("SplashAct",
                    "======================= PARSING ERROR FOUND =====================");
        } else {
            MyLog.d("SplashAct",
                    "======================= PARSING SUCCESS =====================");
            // Only a successful parse replaces the shared static audio lists; a failure leaves
            // their previous contents in place.
            SongListAct.alAudio = BaseActivity.alBaseAudio = parser.getAlAudio();
        }

        return null;
    }

    protected void handleResult(Void result) {
        super.onPostExecute(result);


        // The progress dialog is closed only when runPopulateHomeItems returns true.
        if (SplashAct.runPopulateHomeItems(activity)) {
            progressDialog.dismiss();
            progressDialog.cancel();
        }


        // The list is read whether or not parsing succeeded, and a null list and an empty list
        // both end in the same toast.
        activity.audioList = parser.getAlAudio();

        if (activity.audioList != null) {
            if (activity.audioList.size() > 0) {
                Intent intent = new Intent(activity.context, SongExpListAct.class);
                intent.putParcelableArrayListExtra(
                        "com.brabelor.musiclib.SONG_LIST", activity.audioList);
                // These flags bring an existing song list screen to the front instead of stacking
                // a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(intent);

            } else {
                Toast toast = Toast.makeText(activity,
                        AppConstants.DataNotAvailable, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else {
            Toast toast = Toast.makeText(activity,
                    AppConstants.DataNotAvailable, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        // The splash activity finishes on every path, after either the new screen starts or the
        // toast shows.
        activity.finish();

    }

    @Override
    protected Void doInBackground(String... params) {
        return parseData(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        try {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);

            progressDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
