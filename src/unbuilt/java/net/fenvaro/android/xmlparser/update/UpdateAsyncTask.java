/*
 * Background task that fetches an update list as JSON over HTTP, chosen by the first task
 * parameter, and hands the parsed UpdateResult to a listener on the main thread. doInBackground
 * compares the server's last-modified header with a time kept in default shared preferences. If
 * they match and a cached file exists, it parses the file; otherwise it downloads the body, writes
 * it to the file and stores the new time. Parsing uses lenient Gson with the two nested adapters,
 * which turn nulls into empty strings or 0. Each failure path yields null, which onPostExecute
 * passes on unchanged.
 */
package net.fenvaro.android.xmlparser.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

@Keep
public final class UpdateAsyncTask extends AsyncTask<String, Integer, UpdateResult> {

    /**
     * Held weakly so a pending task does not keep the listener alive; if it has been collected,
     * the result is dropped.
     */
    public WeakReference<OnUpdateListener> mOnUpdateListenerRef;
    /**
     * Key update_list_last_modified holds the last-modified time that belongs to the cached list
     * file.
     */
    public SharedPreferences mPreferences;
    /**
     * Cache of the last downloaded JSON, under files/update/updateList; doInBackground reads it
     * only while the stored time still matches the server's.
     */
    public File mUpdateListFile;

    /**
     * Overwrites the cache file, then records time; the time is saved only after the write
     * succeeds, so a failed write leaves the stored time unchanged. Returns false on IOException.
     */
    private boolean saveJsonToFile(String content, long time) {

        try {
            FileWriter fw = new FileWriter(mUpdateListFile);
            fw.write(content);
            fw.close();
            mPreferences.edit().putLong("update_list_last_modified", time).apply();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public UpdateAsyncTask(Context context, OnUpdateListener onUpdateListener) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        mOnUpdateListenerRef = new WeakReference<>(onUpdateListener);
        //创建更新列表存储文件夹以及文件
        File updateDir = new File(context.getFilesDir(), "update");
        // Only this one directory is created; getFilesDir supplies its parent.
        if (!updateDir.exists()) {
            updateDir.mkdir();
        }
        mUpdateListFile = new File(updateDir, "updateList");
    }

    @Override
    public UpdateResult doInBackground(String... params) {

        HttpURLConnection connection = null;
        try {
            // params[0] picks which list to fetch, so execute must be given at least one argument.
            String path = "https://updates.example/updatelistV2/" + params[0] + ".json";
            URL url = new URL(path);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(5000); //设置连接主机超时（单位：毫秒）
            connection.setReadTimeout(5000);//设置从主机读取数据超时（单位：毫秒）
            connection.addRequestProperty("Content-Type", "application/json; utf-8");
            connection.addRequestProperty("Cache-Control", "max-stale=0");
            connection.addRequestProperty("Accept", "application/json");
            connection.setDoInput(true);
            // With no stored time the current time is the default; on a first run the missing
            // cache file still sends control to the download branch.
            long lastModifiedTime = mPreferences.getLong("update_list_last_modified", System.currentTimeMillis());
            //从服务器获取更新列表上一次修改时间
            long newModifiedTime = connection.getHeaderFieldDate("last-modified", lastModifiedTime);
            //更新列表文件存在且上一次修改时间无变化,则读缓存
            if (mUpdateListFile.exists() && lastModifiedTime == newModifiedTime) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                // Lenient mode accepts slightly malformed JSON; the adapters take over String and
                // Integer values so nulls become "" and 0.
                gsonBuilder.setLenient();
                gsonBuilder.registerTypeAdapter(String.class, new StringAdapter());
                gsonBuilder.registerTypeAdapter(Integer.class, new IntegerAdapter());
                Gson gson = gsonBuilder.create();
                // A cache file holding no JSON parses to null, which is returned as null.
                UpdateResult updateResult = gson.fromJson(new FileReader(mUpdateListFile),
                        new TypeToken<UpdateResult>() {
        }.getType());
                UpdateResult updateResult1 = updateResult;
                if (updateResult1 == null) {
                    connection.disconnect();
                    return null;
                }
                return updateResult1;
            } else if (connection.getResponseCode() == 200) { //从更新列表网页取数据
                InputStream is = connection.getInputStream();
                UpdateResult updateResult = null;
                if (is != null) {
                    InputStreamReader isr = new InputStreamReader(is, "UTF-8");
                    final BufferedReader br = new BufferedReader(isr);
                    String inputLine;
                    StringBuilder resultLines = new StringBuilder();
                    // readLine strips line breaks, so the body is joined into one line; JSON does
                    // not need whitespace between tokens.
                    while ((inputLine = br.readLine()) != null) {
                        resultLines.append(inputLine);
                    }

                    // An empty body returns null before the cache file or the stored time is
                    // touched.
                    if (TextUtils.isEmpty(resultLines.toString())) {
                        connection.disconnect();
                        return null;
                    }
                    boolean success = saveJsonToFile(resultLines.toString(), newModifiedTime);

                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.setLenient();
                    gsonBuilder.registerTypeAdapter(String.class, new StringAdapter());
                    gsonBuilder.registerTypeAdapter(Integer.class, new IntegerAdapter());
                    Gson gson = gsonBuilder.create();
                    // After a successful save the JSON is parsed back from the file; if saving
                    // failed it is parsed from the in-memory text, so a write error does not lose
                    // this result.
                    if (success) {
                        updateResult = gson.fromJson(new FileReader(mUpdateListFile),
                                new TypeToken<UpdateResult>() {
                }.getType());
                    } else {
                        updateResult = gson.fromJson(resultLines.toString(),
                                new TypeToken<UpdateResult>() {
                }.getType());
                    }
                    if (updateResult == null) {
                        connection.disconnect();
                        return null;
                    }
                }
                // Also reached when getInputStream gives null, in which case null is returned.
                connection.disconnect();
                return updateResult;
            } else {
                connection.disconnect();
                return null;
            }
        } catch (IOException | JsonParseException e) {
            if (connection != null) {
                connection.disconnect();
            }
            e.printStackTrace();
        }
        return null;

    }

    @Override
    public void onPostExecute(UpdateResult updateResult) {
        super.onPostExecute(updateResult);
        if (mOnUpdateListenerRef != null && mOnUpdateListenerRef.get() != null) {
            mOnUpdateListenerRef.get().onUpdated(updateResult);
        }
    }

    /**
     * Receives the parsed list, or null when fetching or parsing failed.
     */
    public interface OnUpdateListener {
        void onUpdated(UpdateResult result);
    }

    /**
     * Makes every String read non-null: JSON null and unreadable values become the empty string.
     */
    public static class StringAdapter extends TypeAdapter<String> {

        /**
         * Writes one JSON value (an array, object, string, number, boolean or null)
         * for {@code value}.
         *
         * @param out the writer
         * @param value the Java object to write. May be null.
         */
        @Override
        public void write(JsonWriter out, String value) {
            // Write errors are printed, not thrown.
            try {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                out.value(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Reads one JSON value (an array, object, string, number, boolean or null)
         * and converts it to a Java object. Returns the converted object.
         *
         * @param in the reader
         * @return the converted Java object; an empty string for null or on error.
         */
        @Override
        public String read(JsonReader in) {
            // Example: null gives "", "abc" gives "abc", 12 gives "12"; an object or array makes
            // nextString throw, which is caught and gives "".
            try {
                //判断下一个token，不消耗token
                JsonToken token = in.peek();
                if (token == JsonToken.NULL) {
                    in.nextNull();
                    return "";
                }
                return in.nextString();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * Reads integers through their text, so both 5 and "5" give 5; null and text that is not an
     * integer give 0.
     */
    public static class IntegerAdapter extends TypeAdapter<Integer> {

        /**
         * Writes one JSON value (an array, object, string, number, boolean or null)
         * for {@code value}.
         *
         * @param out the writer
         * @param value the Java object to write. May be null.
         */
        @Override
        public void write(JsonWriter out, Integer value) throws IOException {
            // Writes the number as a JSON string, so 5 becomes "5" and a null Integer becomes
            // "null".
            out.value(String.valueOf(value));
        }

        /**
         * Reads one JSON value (an array, object, string, number, boolean or null)
         * and converts it to a Java object. Returns the converted object.
         *
         * @param in the reader
         * @return the converted Java object; 0 if the value is not a number.
         */
        @Override
        public Integer read(JsonReader in) throws IOException {
            try {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return 0;
                }
                // Example: 3.5 or "abc" fail parseInt and give 0, as does a value beyond int
                // range.
                return Integer.parseInt(in.nextString());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

}
