/*
 * Downloads an APK through the system DownloadManager on an IntentService worker thread and
 * reports progress to AdUpload and EventUtils. startDownload builds an intent carrying a
 * NewsEntity; onHandleIntent unpacks it and passes it through handleActionDownload to downloadAPK,
 * which derives a file name, enqueues the request and hands the returned id to listener. listener
 * blocks the worker thread, polling the download's status about every two seconds until it
 * succeeds, fails or disappears, and on success passes the file's path to OpenFiles.openFile.
 * Because polling runs inside onHandleIntent, queued download intents wait until the current one
 * ends.
 */
package com.ym.library.down;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.tencent.ep.commonbase.api.AppContext;
import com.ym.library.AdUpload;
import com.ym.library.NewsEntity;
import com.ym.library.utils.EventUtils;
import com.ym.library.utils.OpenFiles;
import com.ym.library.utils.PhoneUtils;
import com.ym.library.utils.Utils;
import com.ym.modulecommon.AppliContext;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class ZxDownLoadServices extends IntentService {
    /**
     * Key under which startDownload stores the NewsEntity and onHandleIntent reads it back.
     */
    private static final String EXTRA_ENTITY = "PARAM";

    public ZxDownLoadServices() {
        // The name given to super names the IntentService worker thread.
        super("ZxDownLoadServices");
    }

    /**
     * Starts this service to download the given entity. If the service is
     * already performing a task this action will be queued.
     *
     * @see IntentService
     */
    private static final String ACTION_DOWNLOAD = "ACTION_FETCH_NEW_ITEMS";
    public static void startDownload(Context context, NewsEntity entity) {
        Intent intent = new Intent(context, ZxDownLoadServices.class);
        intent.setAction(ACTION_DOWNLOAD);
        // Only the first request for an entity sends it whole and shows the toast; the flag is set
        // on the caller's own object before it goes into the intent.
        if (!entity.isDowanloaded()){
            entity.setDowanloaded(true);
            intent.putExtra(EXTRA_ENTITY, entity);
            Utils.showToast(AppContext.getAppContext(), "开始下载");
        }else {
            // A repeat request sends a fresh entity holding only the URL, so the download runs
            // again but AdUpload and the events see only that URL.
            NewsEntity urlOnly=new NewsEntity();
            urlOnly.setUrl(entity.getUrl());
            intent.putExtra(EXTRA_ENTITY, urlOnly);
        }
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Intents with any other action are ignored.
            if (ACTION_DOWNLOAD.equals(action)) {
                final NewsEntity entity = (NewsEntity) intent.getSerializableExtra(EXTRA_ENTITY);
                handleActionDownload(entity);
            }
        }
    }

    /**
     * Handles the download action in the provided background thread with the provided
     * parameters.
     */
    private void handleActionDownload(NewsEntity entity) {
        downloadAPK(entity);
    }

    DownloadManager downloadManager;
    private void downloadAPK(NewsEntity entity) {
        String url = entity.getUrl();
        String name = url.substring(url.lastIndexOf("/") + 1);
        if(!name.contains(".apk")){
            if (name.length() > 10) {
                name = name.substring(name.length() - 10);
            }
            name += ".apk";
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(false);
        String mimeString = "application/vnd.android.package-archive";
        request.setMimeType(mimeString);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        // get download service and enqueue file
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        AdUpload.INSTANCE.onDownloadStart(entity);
        final long id = downloadManager.enqueue(request);
        EventUtils.INSTANCE.onEvent("download_start",entity.getUrl());
        listener(id,entity);
    }
    private boolean flag = true;
    private void listener(final long id, final NewsEntity entity) {


        // Built once and reused each round, filtered to this download id.
        final DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
        Log.d("ZxDownLoadServices", "id:" + id);
        // 耗时操作按一定频率进行迭代查询
        Cursor downloadCursor = null;
        // flag is an instance field, so it is reset here for each new download.
        flag = true;

        while (flag) {
            // The monitor on this must be held, because wait(2000) may only be called by its
            // owner.
            synchronized (this) {
            downloadCursor=  downloadManager.query(query);
            if (downloadCursor != null
                    && downloadCursor.moveToFirst()) {
                int status = downloadCursor.getInt(downloadCursor
                        .getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                Log.d("ZxDownLoadServices", "status:" + status);
                switch (status) {
                    case DownloadManager.STATUS_PENDING:
                        Log.d("ZxDownLoadServices", "STATUS_PENDING");
                        break;
                    case DownloadManager.STATUS_PAUSED:
                        Log.d("ZxDownLoadServices", "STATUS_PAUSED");
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        Log.d("ZxDownLoadServices", "STATUS_RUNNING");
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        flag = false;
                        AdUpload.INSTANCE.onDownloadEnd(entity);
                        // getUriForDownloadedFile gives the finished file's URI, which PhoneUtils
                        // turns into a path for OpenFiles; the install-start report and events
                        // follow.
                        OpenFiles.INSTANCE.openFile(PhoneUtils.INSTANCE.getRealFilePath(AppliContext.get(),downloadManager.getUriForDownloadedFile(id)));
                        Log.d("ZxDownLoadServices", "STATUS_SUCCESSFUL");
                        AdUpload.INSTANCE.onInstallStart(entity);
                        EventUtils.INSTANCE.onEvent("download_end",entity.getUrl());
                        EventUtils.INSTANCE.onEvent("install_start",entity.getUrl());
                        break;
                    case DownloadManager.STATUS_FAILED:
                        flag = false;
                        Log.d("ZxDownLoadServices", "STATUS_FAILED");
                        break;
                }
            } else {
                // No cursor or no row for this id ends polling with no report.
                flag=false;
            }
                if(downloadCursor!=null)
                    downloadCursor.close();
                try {
                    // The wait also runs after the final status, so the loop exits about two
                    // seconds later; an interrupt is only logged and polling goes on.
                    wait(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
        }
        }
        Log.v("ZxDownLoadServices", "耗时任务执行完成");
    }

}
