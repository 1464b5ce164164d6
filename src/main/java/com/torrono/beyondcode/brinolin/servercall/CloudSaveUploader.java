/*
 * Uploads save slot 1 to the cloud in the background and downloads it back. enqueueUpload queues a
 * payload and starts a worker only when the uploading flag flips from false to true. processQueue
 * takes only the newest payload, uploadPayload gets an upload URL, uploadOctetStream sends the
 * bytes as JSON, and downloadSave records the server time and posts metadata before processQueue
 * runs again. Failures requeue the payload unless something newer waits, and they count toward a
 * retry limit; a drained queue marks the slot synced. downloadSlot and saveDownloadedSlot run the
 * other way, writing a fetched file into the slot and setting its date.
 */
package com.torrono.beyondcode.brinolin.servercall;

import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.servercall.data.CloudSaveMetaData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonWriter;

import app.text.Completable;
import app.text.GameHelper;

import java.time.ZonedDateTime;
import java.util.Objects;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;

public class CloudSaveUploader {
    private static final int BUFFER_SIZE = 4096;
    /**
     * processQueue fails once retryCount exceeds this, so up to 31 upload attempts run before the
     * callback gets onFailure("Error!").
     */
    private static final int MAX_RETRIES = 30;

    /**
     * One queued upload: the slot number and the byte arrays read from it; the file name is
     * derived from the slot each time rather than stored.
     */
    public static class UploadPayload {

        private final int slotIndex;
        private final ArrayList<byte[]> payloads;

        /**
         * Any exception during serialization is swallowed and yields null, and uploadOctetStream
         * passes that result on as the request body.
         */
        public byte[] toBytes() {
            try {
                return CloudSaveUploader.toJsonBytes(payloads);
            }
            catch (Exception e) {
            }
            return null;
        }

        private UploadPayload(int slot, ArrayList<byte[]> data) {
            slotIndex = slot;
            payloads = data;
        }

        public String getFileName() {
            return SaveManager.getSaveFileName(slotIndex);
        }
    }

    /**
     * Attempts counted across processQueue calls; it goes back to 0 when the limit is hit, or when
     * the queue is found empty while an upload run is active.
     */
    private int retryCount = 0;
    /** The purchase session whose game id the uploads go under (the activity's purchaseHelper, as enqueueUpload reads it). */
    public final billing.PurchaseOfferings billingManager = GameHelper.instance != null && GameHelper.instance.activity != null ? GameHelper.instance.activity.purchaseHelper : null;

    /**
     * Filled by enqueueUpload and by failed attempts; only the newest entry at each take is
     * uploaded, see takeLatestPayload.
     */
    private final LinkedBlockingQueue<UploadPayload> pendingPayloads = new LinkedBlockingQueue<>();
    /**
     * Payload marked as in flight; takeLatestPayload returns null whenever this is non-null and
     * the queue is empty.
     */
    private final AtomicReference<UploadPayload> currentPayload = new AtomicReference<>();
    /**
     * True while a background worker owns the queue; enqueueUpload starts a worker only on a
     * false-to-true swap, and downloadSlot refuses to run while it is set.
     */
    private final AtomicBoolean uploading;

    /**
     * Sentinel compared against currentPayload in the compareAndSet loops; it is not assigned
     * anywhere in this class, so it holds null.
     */
    private UploadPayload emptyPayload;

    public CloudSaveUploader() {
        currentPayload.set(emptyPayload);
        uploading = new AtomicBoolean();
        uploading.set(false);
    }

    /**
     * Drains the whole queue and returns its last element, so older waiting saves are dropped:
     * with [A, B, C] queued it returns C and discards A and B. It returns null when the queue is
     * empty, and also when a payload is already marked current and nothing new waits.
     */
    private UploadPayload takeLatestPayload() {
        try {
            if (currentPayload.get() != null && pendingPayloads.isEmpty()) {
                return null;
            }

            UploadPayload item = null;
            while (!pendingPayloads.isEmpty()) {
                item = pendingPayloads.take();
            }
            return item;
        }
        catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a pretty-printed JSON array with one element per byte array, and Gson writes each
     * byte[] as an array of numbers. The result is UTF-8 encoded.
     */
    private static byte[] toJsonBytes(ArrayList<byte[]> data) throws java.io.IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        com.google.gson.FormattingStyle policy = com.google.gson.FormattingStyle.PRETTY;
        Objects.requireNonNull(policy);
        gsonBuilder.setFormattingStyle(policy);
        Gson gson = gsonBuilder.create();

        JsonWriter writer = new JsonWriter(new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), BUFFER_SIZE));
        // Elements are indented by two spaces; the array brackets and every element go through
        // this one writer.
        writer.setFormattingStyle(policy.withIndent("  "));
        writer.beginArray();
        for (byte[] item : data) {
            gson.toJson(item, item.getClass(), writer);
        }
        writer.endArray();
        // Closing flushes the BufferedWriter and the OutputStreamWriter; reading the byte array
        // before this would miss output still held in the buffers.
        writer.close();
        return outputStream.toByteArray();
    }

    /**
     * Stage one asks the server for an upload URL for the slot's file. On error it goes back to
     * processQueue, which counts as a retry. A null URL is handled the same way as an error.
     */
    private void uploadPayload(final String userId, final UploadPayload payload, final ResultCallback callback) {
        ShopServerCall.uploadFile(userId, payload.getFileName(), new ShopServerCall.Callback() {
            @Override
            public <T> void onSuccess(T v) {
                String uploadUrl = (String)v;
                if (uploadUrl != null) {
                    uploadOctetStream(userId, uploadUrl, payload, callback);
                }
                else {
                    if (pendingPayloads.isEmpty()) pendingPayloads.add(payload);
                    // This counts as another attempt, because processQueue increments retryCount
                    // each time it takes a payload, including the same one again.
                    processQueue(payload.slotIndex, callback);
                }
            }

            @Override
            public void onError(String err) {
                // The failed payload goes back in the queue (unless a newer one waits) for the retry.
                if (pendingPayloads.isEmpty()) pendingPayloads.add(payload);
                processQueue(payload.slotIndex, callback);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Reads the server time for the file, stores it as the slot's profile date and posts matching
     * metadata. With continueQueue true every outcome returns to processQueue so the upload loop
     * goes on. With it false the outcome goes straight to the callback, and a null time is
     * reported as onFailure(null).
     */
    private void downloadSave(final String userId, final int slotIndex, final String fileName, final boolean continueQueue, final ResultCallback callback) {
        ShopServerCall.getServerTime(userId, fileName, false, new ShopServerCall.Callback() {
            @Override
            public <T> void onSuccess(T v) {
                if (v != null) {
                    ZonedDateTime dt = (ZonedDateTime)v;
                    SaveManager.setProfileDate(slotIndex, dt);
                    ShopServerCall.saveCloudData(userId, new CloudSaveMetaData(userId, fileName, dt), new ShopServerCall.Callback() {
                        @Override
                        public <U> void onSuccess(U v) {
                            if (continueQueue) {
                                while (!currentPayload.compareAndSet(emptyPayload, null) && currentPayload.get() == emptyPayload);
                                processQueue(slotIndex, callback);
                            }
                            else {
                                callback.onSuccess(null);
                            }
                        }

                        @Override
                        public void onError(String err) {
                            if (continueQueue) {
                                processQueue(slotIndex, callback);
                            }
                            else {
                                callback.onFailure(err);
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });

                }
                else {
                    if (continueQueue) {
                        processQueue(slotIndex, callback);
                    }
                    else {
                        callback.onFailure(null);
                    }
                }
            }

            @Override
            public void onError(String err) {
                if (continueQueue) {
                    processQueue(slotIndex, callback);
                }
                else {
                    callback.onFailure(err);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Drives the upload loop and is re-entered from every callback in the chain. Over the retry
     * limit it clears uploading and reports failure. Otherwise it uploads the newest queued
     * payload. With nothing to take, it ends the run: it clears uploading, resets retryCount,
     * marks the slot synced if the queue is empty, and calls onSuccess.
     */
    private void processQueue(int slotIndex, ResultCallback callback) {
        if (retryCount > MAX_RETRIES) {
            retryCount = 0;

            if (uploading.get()) {
                uploading.set(false);
            }

            if (callback != null) {
                callback.onFailure("Error!");
            }
        }
        else {
            String userId = GameHelper.instance.activity.purchaseHelper.getGameId(true);
            UploadPayload payload = takeLatestPayload();
            if (payload != null) {
                // Counted per attempt, not per distinct payload: a retry of the same save
                // increments it again.
                ++retryCount;
                // Mark the payload as the one currently being uploaded
                while (!currentPayload.compareAndSet(emptyPayload, payload) && currentPayload.get() == emptyPayload);
                uploadPayload(userId, payload, callback);
            }
            else {
                if (uploading.get()) {
                    uploading.set(false);
                    retryCount = 0;
                    if (pendingPayloads.isEmpty()) {
                        SaveManager.setSyncStatus(slotIndex, true);
                    }
                    else if (uploading.compareAndSet(false, true)) {
                        processQueue(slotIndex, callback);
                        return;
                    }
                }
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        }
    }

    /**
     * Sends the payload's JSON bytes typed as application/octet-stream; on success the chain
     * continues in downloadSave with continueQueue true.
     */
    private void uploadOctetStream(final String userId, String uploadUrl, final UploadPayload payload, final ResultCallback callback) {
        ShopServerCall.uploadBytes(uploadUrl, "application/octet-stream", payload.toBytes(), new ShopServerCall.Callback() {

            @Override
            public <T> void onSuccess(T v) {
                downloadSave(userId, payload.slotIndex, payload.getFileName(), true, callback);
            }

            @Override
            public void onError(String err) {
                // The failed payload goes back in the queue (unless a newer one waits) for the retry.
                if (pendingPayloads.isEmpty()) pendingPayloads.add(payload);
                processQueue(payload.slotIndex, callback);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Reads the slot's save data and queues it; a read failure is reported through
     * callback.onFailure with the exception message.
     */
    public void uploadSlot(int slotIndex, final ResultCallback callback) {
        try {
            final ArrayList<byte[]> payloads = SaveManager.readSaveData(GameHelper.instance.activity, slotIndex, true);
            enqueueUpload(slotIndex, payloads, callback);
        } catch (Exception e) {
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * Only slot 1 with a non-null game id is queued; other calls return without invoking the
     * callback. The slot is marked unsynced at once and stays so until processQueue finds the
     * queue drained. If a worker is already running, the new payload just waits and supersedes any
     * older queued one.
     */
    public void enqueueUpload(final int slotIndex, final ArrayList<byte[]> payloads, final ResultCallback callback) {

        String userId = GameHelper.instance.activity.purchaseHelper.getGameId(true);
        if (userId != null && slotIndex == 1) {
            UploadPayload payload = new UploadPayload(slotIndex, payloads);
            pendingPayloads.add(payload);
            SaveManager.setSyncStatus(slotIndex, false);

            // Only the caller that flips uploading from false to true starts a background worker.
            if (uploading.compareAndSet(false, true)) {
                Completable upload = new Completable() {
                    @Override
                    public void update() {
                        uploading.set(true);
                        processQueue(slotIndex, callback);
                    }

                    @Override
                    public void onComplete() {
                    }
                };

                GameHelper.runInBackground(upload);
            }
        }
    }

    /**
     * Downloads slot 1's file in the background. It is refused with onFailure("Error") when the id
     * is null, the slot is another one, or an upload is running. With continueQueue true the body
     * is written into the slot, which then gets the passed time and synced status. Otherwise the
     * unread ResponseBody goes to the callback, and a null body counts as success with null.
     */
    public void downloadSlot(final String userId, final int slotIndex, final boolean continueQueue, final ZonedDateTime time, final ResultCallback callback) {
        final String fileName = SaveManager.getSaveFileName(slotIndex);

        if (userId != null && slotIndex == 1 && !uploading.get()) {
            Completable download = new Completable() {
                @Override
                public void update() {
                    ShopServerCall.downloadFile(userId, fileName, new ShopServerCall.Callback() {
                        @Override
                        public <T> void onSuccess(T v) {
                            if (v != null) {
                                final ResponseBody body = (ResponseBody)v;
                                if (continueQueue) {
                                    saveDownloadedSlot(userId, body, slotIndex, new ResultCallback() {
                                        @Override
                                        public void onSuccess(Object v) {
                                            // Runs after saveDownloadedSlot's downloadSave has
                                            // stored the server time, so the passed time
                                            // overwrites it as the profile date.
                                            SaveManager.setProfileDate(slotIndex, time);
                                            SaveManager.setSyncStatus(slotIndex, true);
                                            callback.onSuccess(null);
                                        }

                                        @Override
                                        public void onFailure(String err) {
                                            callback.onFailure(err);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                }
                                else {
                                    callback.onSuccess(v);
                                }
                            }
                            else {
                                callback.onSuccess(null);
                            }
                        }

                        @Override
                        public void onError(String err) {
                            callback.onFailure(err);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }

                @Override
                public void onComplete() {

                }
            };

            GameHelper.runInBackground(download);
        }
        else {
            callback.onFailure("Error");
        }
    }

    /**
     * Writes the downloaded stream into the slot, then refreshes the time and metadata with
     * continueQueue false, so the result reaches the callback directly instead of going to the
     * upload loop.
     */
    public void saveDownloadedSlot(final String userId, final ResponseBody body, final int slotIndex, final ResultCallback callback) {
        final String fileName = SaveManager.getSaveFileName(slotIndex);
        try {
            SaveManager.writeSaveStream(GameHelper.instance.activity, slotIndex, body.byteStream());
        }
        catch (Exception e) {
            callback.onFailure(e.getMessage());
            return;
        }
        // The time and metadata refresh runs only after the write succeeded.
        downloadSave(userId, slotIndex, fileName, false, callback);
    }
}
