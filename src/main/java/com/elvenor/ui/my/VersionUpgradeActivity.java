/*
 * Shows an upgrade screen for the VersionUpgradeModel passed in the launching intent. On
 * confirmation it downloads the package from the model's DownLoadAddress into the app's private
 * files directory as csj.apk, then hands the file to the system installer. sure() builds a
 * progress dialog, starts a DownloadTask and wires cancelling the dialog to cancelling the task
 * and closing the screen. The task holds a partial wake lock until it ends, streams the response
 * on a background thread and sends percentages back to the dialog. Its String result is either the
 * saved path or an error message. Opening and closing transitions are both suppressed.
 */
package com.elvenor.ui.my;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.model.VersionUpgradeModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import jo.android.findview.OnClick;

public class VersionUpgradeActivity extends BaseCsjActivity {

    /**
     * Read once in onCreate; sure() dereferences it, so the launcher must supply a
     * VersionUpgradeModel under "item".
     */
    private VersionUpgradeModel model;
    /**
     * Rebuilt on each sure() call and shared with DownloadTask, which shows, updates and dismisses
     * it from UI-thread callbacks.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the incoming transition is zeroed; finish() does the
        // same for the outgoing one.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ersion_upgrade);
        model = (VersionUpgradeModel) getIntent().getSerializableExtra("item");
    }


    @OnClick
    public void sure() {
        // Starts indeterminate because the length may be unknown; onProgressUpdate turns it into a
        // 0-100 bar once the first percentage arrives.
        progressDialog = new ProgressDialog(this, R.style.version_upgrade_dialog);
        progressDialog.setMessage("正在下载...");
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);

        final DownloadTask downloadTask = new DownloadTask(this);
        // execute() runs onPreExecute on this thread before returning, which takes the wake lock
        // and shows the dialog.
        downloadTask.execute(model.DownLoadAddress);

        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // cancel(true) interrupts the worker and sets the flag the copy loop polls; the
                // task then gets onCancelled instead of onPostExecute, so no install is started.
                downloadTask.cancel(true);
                finish();
            }
        });
    }

    @OnClick
    public void cancel() {
        finish();
    }

    /**
     * Overridden so every exit, including those from the dialog listener and the task, closes
     * without a transition animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    private class DownloadTask extends AsyncTask<String, Integer, String> {

        /**
         * The activity itself, passed from sure(); used for the power service, file paths, toasts
         * and launching the installer.
         */
        private Context context;
        private PowerManager.WakeLock mWakeLock;

        public DownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // take CPU lock to prevent CPU from going off if the user
            // presses the power button during download
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            // Acquired with no timeout, so it stays held until onCancelled or onPostExecute
            // releases it.
            mWakeLock.acquire();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... sUrl) {

            // onPostExecute rebuilds this same path and compares it with the result to tell
            // success from an error string, so both expressions must stay identical. Each download
            // overwrites the previous file here.
            String dest = context.getApplicationContext().getFilesDir().getPath() + "/csj.apk";

            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                // Only the first argument is used; a malformed URL throws and is returned as an
                // error string by the catch below.
                URL url = new URL(sUrl[0]);

                Log.d("upgrade", "url:" + url);

                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // This text differs from the destination path, so onPostExecute shows it in a
                    // toast instead of installing.
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // download the file
                input = connection.getInputStream();
                output = new FileOutputStream(dest);

                // Copies in 4096-byte chunks, writing each chunk after its progress is published.
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // allow canceling with back button
                    if (isCancelled()) {
                        input.close();
                        // A cancelled task goes to onCancelled, so the null result is never read;
                        // the finally block still closes the streams and disconnects, and the
                        // partly written file stays on disk.
                        return null;
                    }
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) { // only if total length is known
                        // Computed in long because total is long, so total * 100 cannot overflow
                        // an int; e.g. fileLength 10000 after two full reads gives total 8192 and
                        // 819200 / 10000 = 81.
                        publishProgress((int) (total * 100 / fileLength));
                    }
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any failure, including I/O errors, returns the exception's toString, which
                // onPostExecute shows in a toast unless the task was cancelled.
                return e.toString();
            } finally {
                try {
                    // Output is closed first so the written bytes reach the file; close errors are
                    // swallowed so disconnect still runs.
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            // Reached only after the loop hits end of stream, so a returned path means the whole
            // body was written.
            return dest;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // if we get here, length is known, now set indeterminate to false
            progressDialog.setIndeterminate(false);
            // Max is fixed at 100 because doInBackground publishes percentages, not byte counts.
            progressDialog.setMax(100);
            progressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Checked first because releasing a wake lock that is no longer held throws.
            if (mWakeLock.isHeld())
                mWakeLock.release();
        }

        @Override
        protected void onPostExecute(String dest) {
            // onPostExecute runs only for a task that was not cancelled, so the lock from
            // onPreExecute is still held here.
            mWakeLock.release();
            progressDialog.dismiss();

            // Any result other than the exact destination path is an error message and is shown
            // as-is.
            if (!dest.equals(context.getApplicationContext().getFilesDir().getPath() + "/csj.apk")) {
                Toast.makeText(context, dest, Toast.LENGTH_LONG).show();
                return;
            }

            File apkFile = new File(dest);

            //此处如果直接用Uri.fromFile()，在7.0手机会报错：FileUriExposedException
            //故进行了版本判定处理
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);  //7.0以上版本获取读取权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String packgename = context.getApplicationContext().getPackageName();
                    // The authority is the package name plus ".provider"; getUriForFile throws
                    // unless a FileProvider with that authority exposes the files directory.
                    Uri apkUri = FileProvider.getUriForFile(context, packgename + ".provider", apkFile);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                }
                context.startActivity(intent);
                // Closes the screen only after the installer was started; if anything in this
                // block throws, the trace is printed and the screen stays open.
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
