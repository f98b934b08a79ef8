/*
 * Gathers device, display and media helpers. They cover dp conversion, user-agent escaping, a JSON
 * summary of app and device, dark-mode selection from a stored setting, guarded Glide loading,
 * time and weekday formatting, and saving bitmaps to the gallery. getAppInfoStr draws on
 * getVerName, getSystemModel (which calls isPad), getDeviceBrand and getSystemVersion, while
 * loadUrl uses isDestroyed as its guard. The only shared state is the static NUMBER_PATTERN.
 */
package com.ixrovia.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.ixrovia.common.BaseConfig;
import com.ixrovia.common.CommonApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {


    public static int d2p(Context context, float dpi) {
        Resources r = context.getResources();
        // applyDimension multiplies by the display density and the cast truncates, so 10dp at
        // density 2.75 gives 27.5 and returns 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpi, r.getDisplayMetrics());
    }


    /**
     * 获取代理的ua
     *
     * @return
     */
    public static String getUserAgent() {
        String userAgent = "";
        // WebSettings.getDefaultUserAgent exists from API 17. Below that, or if the call throws,
        // the JVM's http.agent property is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(CommonApplication.getAppContext());
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            // Control characters and anything outside printable ASCII are written as a backslash,
            // the letter u and four lowercase hex digits. For example, 'é' (0xE9) becomes six
            // characters ending in "00e9", so the result holds only printable ASCII.
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }


    public static String getVerName(Context context) {
        String verName = "";
        try {
            // Looks up this app's own package. On NameNotFoundException, the empty string set
            // above is returned.
            PackageInfo pack = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            verName = pack.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return verName;
    }

    public static String getAppInfoStr() {
        // encodeURI records whether URL encoding succeeded. If the first encode throws, both
        // phoneModel and brand are absent and encodeURI is false. platform is fixed at 0, uuid
        // comes from BaseConfig, and the HashMap gives no fixed key order in the JSON.
        Map<String, Object> appinfo = new HashMap<>();
        appinfo.put("appVersion", getVerName(CommonApplication.getAppContext()));
        try {
            appinfo.put("phoneModel", URLEncoder.encode(getSystemModel(), "UTF-8"));
            appinfo.put("brand", URLEncoder.encode(getDeviceBrand(), "UTF-8"));
            appinfo.put("encodeURI", true);
        } catch (Exception e) {
            appinfo.put("encodeURI", false);
        }
        appinfo.put("systemVersion", getSystemVersion());
        appinfo.put("platform", 0);
        appinfo.put("uuid", BaseConfig.uuid);
        return new Gson().toJson(appinfo);
    }

    /**
     * 获取手机型类型
     *
     * @return
     */
    public static String getSystemModel() {
        // Tablets get "-PAD" appended, so model "X" is reported as "X-PAD".
        if (isPad(CommonApplication.getAppContext())) {
            return Build.MODEL + "-" + "PAD";
        } else {
            return Build.MODEL;
        }
    }

    /**
     * 判断当前设备是手机还是平板
     *
     * @param context
     * @return 平板返回 True，手机返回 False
     */
    public static boolean isPad(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // Dividing pixels by dots per inch on each axis gives physical inches, and the diagonal
        // follows from Pythagoras. A 1080x1920 screen at 400 dpi gives 2.7 and 4.8 inches, a
        // diagonal of about 5.5, which is below the 7-inch threshold and counts as a phone.
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);// 屏幕尺寸
        if (screenInches >= 7.0) {
            return true;
        }
        return false;
    }


    /**
     * 获取当前手机系统版本号
     *
     * @return 系统版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取手机厂商
     *
     * @return 手机厂商
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }


    public static boolean isDarkMode(Context mContext) {
        // Stored setting: 1 follows the system night mode, 2 forces dark, and any other value
        // means light.
        int darkModeType = CommonSPUtils.getInstance().getDarKModeType();
        if (darkModeType == 1) {
            return Utils.getSystemDarkMode(mContext);
        } else if (darkModeType == 2) {
            return true;
        }
        return false;
    }

    /**
     * 判断当前手机是否在暗黑模式下
     *
     * @param context
     * @return
     */
    public static boolean getSystemDarkMode(Context context) {
        // Masking uiMode down to its night bits keeps other mode flags, such as the UI type, out
        // of the comparison.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * 判断当前Activity是否已销毁
     *
     * @param mContext
     * @return
     */
    public static boolean isDestroyed(Context mContext) {
        // Null counts as destroyed, while contexts that are not an Activity never do. Below API 17
        // only isFinishing is checked, because Activity.isDestroyed was added in 17.
        if (mContext == null) {
            return true;
        }
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (activity.isFinishing()) {
                return true;
            } else {
                if (Build.VERSION.SDK_INT >= 17)
                    return activity.isDestroyed();
            }
        }
        return false;
    }

    /**
     * Glide加载影像
     *
     * @param mContext
     * @param url
     * @param mRequestOptions
     * @param imageView
     */
    public static void loadUrl(Context mContext, String url, RequestOptions mRequestOptions, ImageView imageView) {
        // Glide.with throws for a destroyed Activity, so the load is skipped instead.
        boolean isDestro = Utils.isDestroyed(mContext);
        if (isDestro) {
            return;
        }
        Glide.with(mContext)
                .load(url)
                .apply(mRequestOptions)
                .into(imageView);
    }

    /**
     * 描述：秒转换成时分.
     *
     * @param time 时间
     * @return the string
     */
    public static String secondTransformHour(long time) {
        // Seconds are dropped, and hours and minutes are zero-padded to two digits: 3725 gives
        // "01:02", 754 gives "00:12" and 59 gives "00:00". Hours above 99 print all their digits.
        StringBuffer t = new StringBuffer();
        if (time >= 3600) {
            long hour = time / 3600;
            t.append((hour < 10 ? "0" + (int) hour : (int) hour)+":");
            int min = (int) (time % 3600 / 60);
            t.append(min < 10 ? "0" + min : min);
        } else {
            int min = (int) (time % 3600 / 60);
            t.append(min < 10 ? "00:0" + min : "00:" + min);
        }
        return t.toString();
    }

    public static String transformWeek(List<Integer> ints){
        if (ints == null || ints.size() == 0) {
            return "";
        }
        // Day numbers run from 1 for Monday to 7 for Sunday.
        Map<Integer, String> intsToStr = new HashMap<>(7) ;
        intsToStr.put(1,"一");
        intsToStr.put(2,"二");
        intsToStr.put(3,"三");
        intsToStr.put(4,"四");
        intsToStr.put(5,"五");
        intsToStr.put(6,"六");
        intsToStr.put(7,"日");
        Map<Integer, Integer> map = new HashMap<>() ;
        // Copying into a map removes duplicates, so [6, 6, 7] still counts as exactly the weekend.
        // Values outside 1 to 7 add to the size but are never printed.
        ints.forEach(index -> map.put(index,index));
        if (map.size() == 2 && map.get(6)!= null && map.get(7) != null){
            return "每周末";
        }
        StringBuilder sb = new StringBuilder() ;
        boolean isAll = true ;
        boolean isWeekDay = true ;
        // isAll survives only if every day is present. isWeekDay survives only if Monday to Friday
        // are all present and neither weekend day is.
        for (int i = 1; i <= 7 ; i++){
            if (map.get(i) != null) {
                if (i == 6 || i== 7){
                    isWeekDay = false ;
                }
                sb.append("周") ;
                sb.append(intsToStr.get(i)) ;
                sb.append("、") ;
            }else {
                if (i < 6) isWeekDay = false ;
                isAll = false ;
            }
        }
        if (isAll) {
            return "每日" ;
        }
        if (isWeekDay){
            return "每周一至周五";
        }
        // Cuts the trailing separator, so [1, 3] yields the two day names joined by a single "、".
        return sb.substring(0,sb.length() - 1);
    }

    public static Bitmap getBitmapFromUrl(Context mContext, String picUrl ){
        try {
            // submit().get() blocks the calling thread until Glide finishes decoding. Any failure,
            // including interruption, is printed and null is returned.
            return Glide.with(mContext)
                    .asBitmap()
                    .load(picUrl)
                    .submit()
                    .get();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null ;
    }


    /**
     * Returns null on success, or a short message string when the directory or file cannot be
     * prepared. The file name comes from the current milliseconds.
     */
    public static String saveImageToGallery(final Context context ,Bitmap bitmap){
        String fileName = System.currentTimeMillis()+".jpg";
        File imageFile = null;
        FileOutputStream fos = null;
        File appDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (appDir == null){
            return "文件夹创建失败" ;
        }
        // mkdirs returns false when the directory already exists, so the isDirectory check stops
        // that case from counting as a failure.
        if (!appDir.mkdirs() && !appDir.isDirectory()) {
        } else {
            imageFile = new File(appDir, fileName);
        }
        if (imageFile == null){
            return "文件创建失败" ;
        }
        // Write errors are only printed, and the media-store and scan steps below still run.
        try {
            fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // insertImage copies the file into the system image collection, using the file name as
            // its title.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), imageFile.getAbsolutePath(), fileName, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // From KitKat on, the file is scanned and the uri reported on completion is re-broadcast
        // as a scan request. Older versions get a MEDIA_MOUNTED broadcast for the parent
        // directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(context, new String[]{imageFile.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {

                        public void onScanCompleted(String path, Uri uri) {
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(uri);
                            context.sendBroadcast(mediaScanIntent);
                        }
                    });
        } else {
            String relationDir = imageFile.getParent();
            if (relationDir != null){
                File file = new File(relationDir);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file.getAbsoluteFile())));
            }
        }
        return null ;
    }

    /**
     * Matches runs of ASCII letters, the '|' character, and characters in the ideograph range
     * written in the class; inside a character class, '|' is literal.
     */
    public static Pattern NUMBER_PATTERN = Pattern.compile("[a-zA-Z|\u4e00-\u9fa5]+");
    public static String[] linkString(String f) {
        Pattern p = Pattern.compile("(((https|http)?://)?([a-z0-9]+[.])|(www.))"
                + "\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+" // 域名
                + "((/[\\S&&[^,;\u4e00-\u9fa5]]+)+)?" +
                "([.][a-z0-9]{0,}+|/?)");// url
        Matcher m = p.matcher(f);
        // The array has f.length()/5 slots, so a 15-character input gives three slots. Matches
        // fill the slots in order, and any slots left over stay null.
        String[] arr = new String[f.length() / 5];
        int i = 0;
        while (m.find()) {
            arr[i] = m.group();
            i++;
        }
        return arr;
    }
}
