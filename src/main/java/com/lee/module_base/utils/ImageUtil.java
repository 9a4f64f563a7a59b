/*
 * Static image helpers. Most display, blur, GIF and download methods pass straight to ImageLoad,
 * using the application context from App.context and a placeholder drawable. The others work on
 * bitmaps locally: JPEG quality-stepping compression, a RenderScript blur, grayscale conversion on
 * an io thread, and drawing a drawable into a bitmap. The cache-size methods sum the files under
 * the parent of Glide's photo cache directory.
 */
package com.lee.module_base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lee.module_base.R;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.glide.ImageLoad;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {
    /**
     * Placeholder used by the static loads and the black-and-white loads, and shown when the
     * grayscale conversion in setBlackBitmapToImageView fails.
     */
    private final static int DEFAULT_PIC = R.drawable.bg_default_1_1;


    /**
     * Uses the application context, so callers need no Activity; picType is passed on unchanged to
     * ImageLoad.
     */
    public static void displayImage(ImageView imageView, Object imageUrl, int picType) {
        ImageLoad.displayImg(getContent(), imageView, imageUrl, picType);
    }

    public static void displayImage(Context context, ImageView imageView, Object imageUrl, int picType) {
        ImageLoad.displayImg(context, imageView, imageUrl, picType);
    }

    /**
     * 不需要处理GIF图，直接使用此方法
     *
     * @param imageView
     * @param imageUrl
     */
    public static void displayStaticImage(ImageView imageView, Object imageUrl) {
        ImageLoad.displayStaticImg(getContent(), imageView, imageUrl, DEFAULT_PIC);
    }

    /**
     * 不需要处理GIF图，直接使用此方法
     *
     * @param imageView
     * @param imageUrl
     */
    public static void displayStaticImage(ImageView imageView, String imageUrl, int defaultPicType) {
        ImageLoad.displayStaticImg(getContent(), imageView, imageUrl, defaultPicType);
    }

    public static void displayStaticImage(Activity mContext, ImageView iv, String headUrl) {
        ImageLoad.displayStaticImg(mContext, iv, headUrl, DEFAULT_PIC);
    }

    /**
     * 不需要处理GIF图，直接使用此方法
     *
     * @param mContext
     * @param iv
     * @param headUrl
     */
    public static void displayStaticImage(Context mContext, ImageView iv, String headUrl) {
        ImageLoad.displayStaticImg(mContext, iv, headUrl, DEFAULT_PIC);
    }


    public static void displayAssetsFile(ImageView imageView, String localPath) {
        ImageLoad.displayStaticImg(getContent(), imageView, "file:///android_asset/" + localPath, 0);
    }

    public static void displayAssetsGif(ImageView imageView, String localPath) {
        ImageLoad.displayGif(getContent(), imageView, "file:///android_asset/" + localPath, 0);
    }

    public static void displayStaticImage(ImageView imageView, File file) {
        ImageLoad.displayStaticImg(getContent(), imageView, file, 0);
    }

    public static void displayWithCorner(ImageView imageView, String imageUrl, int picType, int corner) {
        // A null view returns before any load starts.
        if (imageView == null) {
            return;
        }
        // The load goes through displayStaticImage with DEFAULT_PIC as the placeholder.
        displayStaticImage(getContent(), imageView, imageUrl);
    }

    public static void displayWithCornerNoAnim(ImageView imageView, String imageUrl, int picType, int corner) {
        if (imageView == null) {
            return;
        }
        displayStaticImage(getContent(), imageView, imageUrl);
    }

    public static void displayWithCorner(ImageView imageView, File file, int picType, int corner) {
        // A null file returns before any load starts.
        if (file == null) {
            return;
        }
        displayStaticImage(imageView, file);
    }

    public static void displayWithCorner(ImageView imageView, String imgUrl, int defaultSrc) {
        if (imageView == null) {
            return;
        }
        // Resolves to displayStaticImage(ImageView, Object), which loads with DEFAULT_PIC.
        displayStaticImage(imageView, imgUrl);
    }

    public static void displayBlur(ImageView imageView, String imageUrl, int radius) {
        ImageLoad.displayBlurImg(getContent(), imageView, imageUrl, radius);
    }

    public static void displayBlur(ImageView imageView, File file, int radius) {
        // A missing file, or one whose exists() check throws, skips the load.
        if (!fileIsExists(file)) {
            return;
        }
        ImageLoad.displayBlurImg(getContent(), imageView, file, radius);
    }

    public static void displayBlur(ImageView imageView, int resourceId, int radius) {
        // Zero or negative ids are treated as no resource, and nothing is loaded.
        if (resourceId <= 0) {
            return;
        }
        ImageLoad.displayBlurImg(getContent(), imageView, resourceId, radius);
    }

    public static boolean fileIsExists(File file) {
        try {
            // A null file throws inside the try block and is reported as false, like any other
            // exception here.
            if (!file.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * 加载GIF, 不带圆角效果.
     *
     * @param imageView
     */
    public static void displayGif(ImageView imageView, Object imgUrl) {
        ImageLoad.displayGif(getContent(), imageView, imgUrl, 0);
    }

    /**
     * 加载GIF, 带圆角效果.
     *
     * @param imageView
     */
    public static void displayGif(ImageView imageView, Object imgUrl, int corner) {
        ImageLoad.displayGifWithCorner(getContent(), imageView, imgUrl, corner);
    }

    /**
     * 播放一次GIF事件后回调
     *
     * @param imageView
     * @param imgUrl
     * @param gifOverCallback - 动画播放完毕回调
     */

    public static void playGif(ImageView imageView, Object imgUrl, ImageLoad.IGifOverCallback gifOverCallback) {
        ImageLoad.displayGif(getContent(), imageView, imgUrl, gifOverCallback);
    }

    private static boolean checkUrlIsEmpty(String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }

        return false;
    }

    /**
     * 生成重设尺寸的地址
     *
     * @param url
     * @param reWidth
     * @param reHeight
     * @return
     */
    public static String getResizeUrl(String url, int reWidth, int reHeight) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Inserts _WxH before the file name's last dot, e.g. "a/b.jpg?v=1.2" with 200, 100 gives
        // "a/b_200x100.jpg?v=1.2". Null, empty or urls whose file name has no dot come back
        // unchanged.
        int end = url.indexOf('?') < 0 ? url.length() : url.indexOf('?');
        // Searching back from end - 1 keeps the search inside the part before the query, so a dot
        // in the query, as in v=1.2, is never chosen. A url starting with '?' gives -1 and comes
        // back unchanged.
        int lastIndex = url.lastIndexOf('.', end - 1);
        if (lastIndex < 0 || lastIndex < url.lastIndexOf('/', end - 1)) {
            return url;
        }
        String startUrl = url.substring(0, lastIndex);
        String endUrl = url.substring(lastIndex);
        StringBuffer sb = new StringBuffer();
        sb.append(startUrl).append("_").append(reWidth).append("x").append(reHeight).append(endUrl);
        return sb.toString();
    }

    /**
     * 重设分辨率后下载图片
     *
     * @param context
     * @param url
     * @param reWidth
     * @param reHeight
     * @param listener
     */
    public static void downloadImage(Context context, String url, int reWidth, int reHeight, ImageLoad.OnDownloadOkListener listener) {
        // A null context or an empty url returns without reaching ImageLoad, so the listener is
        // never called.
        if (context == null || checkUrlIsEmpty(url)) {
            return;
        }
        ImageLoad.downloadImg(context, url, reWidth, reHeight, listener);
    }

    /**
     * 下载图片
     *
     * @param context
     * @param url
     * @param listener
     */
    public static void downloadImage(Context context, String url, ImageLoad.OnDownloadOkListener listener) {
        if (context == null || checkUrlIsEmpty(url)) {
            return;
        }
        ImageLoad.downloadImg(context, url, listener);
    }


    public static Drawable getAssetsImageDrawable(Context context, String path) {
        AssetManager assets = context.getAssets();
        try {
            InputStream open = assets.open(path);
            // An IOException while opening the asset is printed, and the method returns null.
            return Drawable.createFromStream(open, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获得缓存的大小
     *
     * @return
     */
    public static String getCacheSize() {

        // The size is taken from the parent of Glide's photo cache directory, so sibling
        // directories there are counted too.
        File cacheDir = Glide.getPhotoCacheDir(getContent());
        if (cacheDir == null) {
            return "0KB";
        }

        // The long byte count is widened to double, so a 500-byte cache reads "500.0B".
        double totalSize = getDirSize(cacheDir.getParentFile());
        if (totalSize < 1024) {
            return totalSize + "B";
        }

        // Each larger unit divides the previous value by 1024 and passes it through
        // DecimalUtil.getNum with 2. A value is shown in the first unit where it is under 1024.
        double kSize = DecimalUtil.getNum(totalSize / 1024, 2);
        if (kSize < 1024) {
            return kSize + "KB";
        }

        double mSize = DecimalUtil.getNum(kSize / 1024, 2);
        if (mSize < 1024) {
            return mSize + "M";
        }

        double gSize = DecimalUtil.getNum(mSize / 1024, 2);
        return gSize + "G";
    }

    /**
     * 获得缓存的大小（字节）
     *
     * @return
     */
    public static long getCacheSizeLong() {
        File cacheDir = Glide.getPhotoCacheDir(getContent());
        if (cacheDir == null) {
            return 0;
        }
        return getDirSize(cacheDir.getParentFile());
    }

    /**
     * 统计目录大小
     */
    private static long getDirSize(File dir) {
        // A null or non-directory path counts as 0 bytes.
        if (dir == null) {
            return 0;
        }
        if (!dir.isDirectory()) {
            return 0;
        }
        long dirSize = 0;
        File[] files = dir.listFiles();
        for (File file : files) {
            if (file.isFile()) {
                dirSize += file.length();
            } else if (file.isDirectory()) {
                // A subdirectory's own length() is added as well as the files inside it.
                dirSize += file.length();
                dirSize += getDirSize(file); // 递归调用继续统计
            }
        }
        return dirSize;
    }

    /**
     * 压缩图片到指定大小
     */
    public static boolean compressBitmap(String srcPath, long targetFileSizeKb, String compressedPath) {
        // Decodes a downsampled bitmap first, so the quality loop works on an image near 500x500
        // pixels. A file that cannot be decoded returns false before anything is written.
        Bitmap bitmap = compressByResolution(srcPath, 500, 500);
        if (bitmap == null) {
            return false;
        }
        //这里压缩PNG无效，因为Bitmap.compress()压缩PNG时会忽略第二个参数quality：
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        //小于目标大小的直接跳过循环
        while (baos.toByteArray().length > targetFileSizeKb * 1024 && options > 0) {
            int substractSize = setSubstractSize(baos.toByteArray().length / 1024);
            baos.reset();// 重置baos即清空baos
            options -= substractSize;// 按当前大小递减质量
            if (options < 0) {
                options = 0;// 如果图片质量小于0，则将图片的质量压缩到0
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 压缩bitmap到baos
        }

        // Write failures are printed, and the method returns false.
        try {
            //保存压缩图片到指定路径
            FileOutputStream fos = new FileOutputStream(new File(compressedPath));// 将压缩后的图片保存的compressPath
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
            bitmap.recycle();
            return false;
        }

        // The bitmap decoded here is recycled on both the failure and the success path, since no
        // caller receives it.
        if (bitmap != null) {
            bitmap.recycle();
        }
        return true;
    }

    /**
     * 根据压缩率计算递减系数
     *
     * @param size
     * @return
     */
    private static int setSubstractSize(int size) {
        // Thresholds are in KB: over 1000 steps by 60, over 750 by 40, over 500 by 20, otherwise
        // by 10. Larger outputs therefore lose quality faster.
        if (size > 1000) {
            return 60;
        } else if (size > 750) {
            return 40;
        } else if (size > 500) {
            return 20;
        } else {
            return 10;
        }
    }

    /**
     * 压缩图片到指定大小
     */
    public static byte[] compressBitmap(Bitmap bitmap, long targetFileSizeKb) {
        // Runs the same quality loop as the path variant but returns the bytes. The caller's
        // bitmap is left unrecycled.
        if (bitmap == null) {
            return null;
        }
        //这里压缩PNG无效，因为Bitmap.compress()压缩PNG时会忽略第二个参数quality：
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        //小于目标大小的直接跳过循环
        while (baos.toByteArray().length > targetFileSizeKb * 1024 && options > 0) {
            int substractSize = setSubstractSize(baos.toByteArray().length / 1024);
            baos.reset();// 重置baos即清空baos
            options -= substractSize;// 按当前大小递减质量
            if (options < 0) {
                options = 0;// 如果图片质量小于0，则将图片的质量压缩到0
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 压缩bitmap到baos
        }
        return baos.toByteArray();
    }

    /**
     * 按分辨率压缩图片
     */
    private static Bitmap compressByResolution(String path, int targetW, int targetH) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        //解析原图边框到options, 因为inJustDecodeBounds设为true, BitmapFactory.decodeFile方法不会返回bitmap对象
        opts.inJustDecodeBounds = true;
        // Bounds-only decode: outWidth and outHeight are filled without allocating pixels.
        BitmapFactory.decodeFile(path, opts);
        int w = opts.outWidth;
        int h = opts.outHeight;

        // Integer division. For 2000x1000 and a 500x500 target, the ratios are 4 and 2.
        int widthRatio = w / targetW; // 宽度压缩比例
        int heightRatio = h / targetH; // 高度压缩比例

        // Taking the smaller ratio, 2 in that example, decodes 1000x500, so neither side drops
        // below the target. Images smaller than the target give 0, which is then raised to 1.
        int inSampleSize = (widthRatio >= heightRatio) ? heightRatio : widthRatio; // 缩放比率
        inSampleSize = inSampleSize >= 1 ? inSampleSize : 1;

        // 设置为false,解析Bitmap对象加入到内存中
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = inSampleSize; // 设置缩放比例
        return BitmapFactory.decodeFile(path, opts);
    }


    /**
     * 模糊图片
     *
     * @param bitmap 要模糊的图片
     * @return
     */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        // The blur writes into a mutable copy, so the input bitmap is not changed.
        Bitmap blurBitmap = bitmap.copy(bitmap.getConfig(), true);
        //Allocation 是renderScript内存管理机制中负责存储的类  会通过构造参数type  mipmap 等参数，决定该allocation 所表准的矩阵信息。
        RenderScript renderScript = RenderScript.create(getContent());
        try {
            Allocation inAlloc = Allocation.createFromBitmap(renderScript, bitmap,
                    Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            Allocation outAlloc = Allocation.createTyped(renderScript, inAlloc.getType());
            //利用内置的模糊效果
            ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            // ScriptIntrinsicBlur accepts radii greater than 0 and up to 25. Values outside that
            // range make setRadius throw.
            scriptIntrinsicBlur.setRadius(radius);
            scriptIntrinsicBlur.setInput(inAlloc);
            scriptIntrinsicBlur.forEach(outAlloc);
            outAlloc.copyTo(blurBitmap);
            scriptIntrinsicBlur.destroy();
            inAlloc.destroy();
            outAlloc.destroy();
            return blurBitmap;
        } finally {
            // The RenderScript context is destroyed in finally, even when creating an allocation
            // or running the script throws.
            renderScript.destroy();
        }
    }

    public static void setBlackBitmapToImageView(final Bitmap bmp, ImageView imageView) {
        // The grayscale conversion runs on an io thread, and the result is set on the main thread.
        // Any error shows DEFAULT_PIC instead.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                emitter.onNext(switchBlackBitmap(bmp));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        if (imageView != null) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (imageView != null) {
                            imageView.setImageResource(DEFAULT_PIC);
                        }
                    }
                });
    }

    /**
     * 转成黑白图片
     *
     * @param bitmap
     * @return
     */
    private static Bitmap switchBlackBitmap(Bitmap bitmap) {
        // The output is always ARGB_8888 at the source size. Saturation 0 in the colour matrix
        // draws the source with its colour removed.
        Bitmap bmpGray = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpGray);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(filter);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return bmpGray;
    }

    /**
     * drawable转bitmap
     *
     * @param drawable
     * @param size
     * @return
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int size) {
        Bitmap bitmap;
        // The drawable is drawn into a size-by-size square. Non-opaque drawables get ARGB_8888 to
        // keep alpha, and opaque ones get RGB_565.
        drawable.setBounds(0, 0, size, size);
        bitmap = Bitmap.createBitmap(size,
                size, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Shared application context, used by every overload that takes no Context.
     */
    private static Context getContent() {
        return App.context;
    }

    /**
     * Load black and white image.
     *
     * @param imageView
     * @param imageUrl
     */
    public static void loadBlackWhite(ImageView imageView, String imageUrl) {
        ImageLoad.loadBlackWhite(getContent(), imageUrl, imageView, DEFAULT_PIC);
    }

    public static void loadBlackWhite(Activity activity, ImageView imageView, String imageUrl) {
        // Skips loading into an activity that is finishing or destroyed.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ImageLoad.loadBlackWhite(activity, imageUrl, imageView, DEFAULT_PIC);
    }

}
