/*
 * Decodes SVGA animations from assets, URLs, local files or the goods cache and plays them in an
 * SVGAImageView. Every method returns early on a null view after logging, builds a fresh
 * SVGAParser from the view's context and, on success, wraps the decoded entity in an SVGADrawable,
 * sets it and starts playback. The goods and badge methods look for a cached file in the goods
 * folder and, when it is absent or unreadable, queue a download through StaticResourceManager and
 * usually stream the animation from the network instead.
 */
package com.belvolio.room.utils;

import com.belvolio.common.manager.StaticResourceManager;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.FileUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.PathUtils;
import com.lee.module_base.utils.UriUtil;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;

public class SVGAUtils {

    private static final String TAG = "SVGAUtils_";

    /**
     * Same as the three-argument form with isCycle true.
     */
    public static void displayAssetSVGA(SVGAImageView svgaImageView, String name) {

        displayAssetSVGA(svgaImageView, name, true);
    }

    public static void displayAssetSVGA(SVGAImageView svgaImageView, String name, boolean isCycle) {

        if (svgaImageView == null) {
            LogUtils.iTag(TAG, "Asset_svgaImageView == NULL");
            return;
        }
        SVGAParser parser = new SVGAParser(svgaImageView.getContext());
        parser.decodeFromAssets(name, new SVGAParser.ParseCompletion() {
            @Override
            public void onError() {
                // Decode failures are only logged; the view keeps whatever it showed before.
                LogUtils.iTag(TAG, "Asset_SVGA加载失败");
            }

            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                LogUtils.iTag(TAG, "Asset_SVGA_SUCCESS");
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                svgaImageView.setImageDrawable(drawable);
                // When isCycle is false the view is limited to one loop; when true its current
                // loop setting is left untouched.
                if (!isCycle) {
                    svgaImageView.setLoops(1);
                }
                svgaImageView.startAnimation();
            }
        });
    }

    /**
     * Plays with the view's own loop setting and reports nothing back; failures are only logged.
     */
    public static void displayHttpSVGA(SVGAImageView svgaImageView, String url) {

        if (svgaImageView == null) {
            LogUtils.iTag(TAG, "HTTP_svgaImageView == NULL");
            return;
        }
        try {
            SVGAParser svgaParser = new SVGAParser(svgaImageView.getContext());
            // A string that is not a valid URL throws here and is caught below, so nothing is
            // decoded or shown.
            URL nowurl = new URL(url);
            svgaParser.decodeFromURL(nowurl, new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                    LogUtils.iTag(TAG, "HTTP_SVGA加载失败");
                }

                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    LogUtils.iTag(TAG, "HTTP_SVGA_SUCCESS");
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.startAnimation();
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }


    }

    /**
     * Same as the two-argument form but forwards the outcome to completion, if given, after the
     * drawable has started; a malformed url is only printed and never reaches completion.
     */
    public static void displayHttpSVGA(SVGAImageView svgaImageView, String url, SVGAParser.ParseCompletion completion) {

        if (svgaImageView == null) {
            LogUtils.iTag(TAG, "HTTP_svgaImageView == NULL");
            return;
        }
        try {
            SVGAParser svgaParser = new SVGAParser(svgaImageView.getContext());
            URL nowurl = new URL(url);
            svgaParser.decodeFromURL(nowurl, new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                    LogUtils.iTag(TAG, "HTTP_SVGA加载失败");
                    // The caller hears onError after the failure is logged; nothing is set on the
                    // view.
                    if (completion != null) {
                        completion.onError();
                    }
                }

                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    LogUtils.iTag(TAG, "HTTP_SVGA_SUCCESS");
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.startAnimation();
                    if (completion != null) {
                        completion.onComplete(svgaVideoEntity);
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }


    }

    /**
     * Decodes a file the caller already holds; a missing file is logged with its path and nothing
     * else happens.
     */
    public static void displayFileSVGA(SVGAImageView svgaImageView, File file) {

        if (svgaImageView == null) {
            LogUtils.iTag(TAG, "File_svgaImageView == NULL");
            return;
        }
        try {
            // The stream is opened before the parser is built, so a missing file is caught before
            // any decoding starts.
            FileInputStream inputStream = new FileInputStream(file);
            SVGAParser svgaParser = new SVGAParser(svgaImageView.getContext());
            svgaParser.decodeFromInputStream(inputStream, "", new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                    LogUtils.iTag(TAG, "File_SVGA加载失败");
                }

                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    LogUtils.iTag(TAG, "File_SVGA_SUCCESS");
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.startAnimation();
                }
            }, true);

        } catch (FileNotFoundException e) {
            LogUtils.iTag(TAG, "File_本地File不存在:" + file.getAbsolutePath());
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when a cached file was opened and decoding began; every other path,
     * including the network fallback that may still play, returns false. completion hears onError
     * when the goods id is unknown or the item is not eligible.
     */
    public static boolean displayGoodAnim(SVGAImageView svgaImageView, long goodsId, boolean isCycle, SVGAParser.ParseCompletion completion) {

        if (svgaImageView == null) {
            LogUtils.iTag(TAG, "GoodAnim_svgaImageView == NULL");
            return false;
        }
        GiftItemBean item = StaticResourceManager.getInstance().getGoodsDataById(goodsId);
        if (item == null) {
            if (completion != null) {
                completion.onError();
            }
            return false;
        }
        // Only special items with no time limit get the animation here;
        // displayGoodAnimIgnoringTime drops the time check.
        if (item.getSpecial() == 0 || item.getTime() > 0) {
            if (completion != null) {
                completion.onError();
            }
            return false;
        }
        // Cache lookup uses the name UriUtil derives from the resource, inside the goods folder.
        String fileName = UriUtil.getName(item.getResource());
        File file = new File(PathUtils.getPathGoods(), fileName);
        // The exists check handles the usual cache miss; the catch below still covers a file
        // removed between the check and opening it.
        if (file.exists()) {
            try {
                FileInputStream inputStream = new FileInputStream(file);
                SVGAParser svgaParser = new SVGAParser(svgaImageView.getContext());
                svgaParser.decodeFromInputStream(inputStream, "", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onError() {
                        if (completion != null) {
                            completion.onError();
                        }
                        // A file that fails to decode is deleted, so the next call falls through
                        // to the download-and-stream branch.
                        FileUtil.deleteFile(file);
                        LogUtils.iTag(TAG, "GoodAnim_SVGA加载File失败");
                    }

                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        LogUtils.iTag(TAG, "GoodAnim_SVGA_SUCCESS");
                        // Here completion runs before the drawable is set, the reverse of the
                        // order in displayHttpSVGA.
                        if (completion != null) {
                            completion.onComplete(svgaVideoEntity);
                        }
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        svgaImageView.setImageDrawable(drawable);
                        svgaImageView.startAnimation();
                    }
                }, true);
                return true;

            } catch (FileNotFoundException e) {
                LogUtils.iTag(TAG, "GoodAnim_本地File未查询到");
                e.printStackTrace();
                // Takes the same route as a missing file: queue the download and stream now.
                StaticResourceManager.getInstance().addGoodsDownloadTask(UrlManager.getRealHeadPath(item.getResource()));
                SVGAUtils.displayHttpSVGA(svgaImageView, UrlManager.getRealHeadPath(item.getResource()), completion);
                return false;
            }
        } else {
            LogUtils.iTag(TAG, "GoodAnim_本地File不存在");
            // Queues a download for later calls and streams now, using the same resolved address
            // for both.
            StaticResourceManager.getInstance().addGoodsDownloadTask(UrlManager.getRealHeadPath(item.getResource()));
            SVGAUtils.displayHttpSVGA(svgaImageView, UrlManager.getRealHeadPath(item.getResource()), completion);
            return false;
        }
    }

    /**
     * Like displayGoodAnim but accepts timed items too; unlike it, an unknown goods id returns
     * false without calling completion.
     */
    public static boolean displayGoodAnimIgnoringTime(SVGAImageView svgaImageView, long goodsId, SVGAParser.ParseCompletion completion) {

        if (svgaImageView == null) {
            LogUtils.iTag(TAG, "GoodAnim_svgaImageView == NULL");
            return false;
        }
        GiftItemBean item = StaticResourceManager.getInstance().getGoodsDataById(goodsId);
        if (item == null) {
            return false;
        }
        // Only special items pass; the item's time is not checked.
        if (item.getSpecial() == 0) {
            if (completion != null) {
                completion.onError();
            }
            return false;
        }
        String fileName = UriUtil.getName(item.getResource());
        File file = new File(PathUtils.getPathGoods(), fileName);
        if (file.exists()) {
            try {
                FileInputStream inputStream = new FileInputStream(file);
                SVGAParser svgaParser = new SVGAParser(svgaImageView.getContext());
                svgaParser.decodeFromInputStream(inputStream, "", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onError() {
                        if (completion != null) {
                            completion.onError();
                        }
                        FileUtil.deleteFile(file);
                        LogUtils.iTag(TAG, "GoodAnim_SVGA加载File失败");
                    }

                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        LogUtils.iTag(TAG, "GoodAnim_SVGA_SUCCESS");
                        if (completion != null) {
                            completion.onComplete(svgaVideoEntity);
                        }
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        svgaImageView.setImageDrawable(drawable);
                        svgaImageView.startAnimation();
                    }
                }, true);
                return true;

            } catch (FileNotFoundException e) {
                LogUtils.iTag(TAG, "GoodAnim_本地File未查询到");
                e.printStackTrace();
                StaticResourceManager.getInstance().addGoodsDownloadTask(UrlManager.getRealHeadPath(item.getResource()));
                SVGAUtils.displayHttpSVGA(svgaImageView, UrlManager.getRealHeadPath(item.getResource()), completion);
                return false;
            }
        } else {
            LogUtils.iTag(TAG, "GoodAnim_本地File不存在");
            StaticResourceManager.getInstance().addGoodsDownloadTask(UrlManager.getRealHeadPath(item.getResource()));
            SVGAUtils.displayHttpSVGA(svgaImageView, UrlManager.getRealHeadPath(item.getResource()), completion);
            return false;
        }
    }

    /**
     * Plays a badge from the goods cache by URL, with no goods lookup; returns true only when the
     * cached file was opened and decoding began.
     */
    public static boolean displayBadgeAnim(SVGAImageView svgaImageView, String url, boolean isLoop) {

        if (svgaImageView == null) {
            LogUtils.iTag(TAG, "GoodAnim_svgaImageView == NULL");
            return false;
        }

        String fileName = UriUtil.getName(url);
        File file = new File(PathUtils.getPathGoods(), fileName);
        if (file.exists()) {
            try {
                FileInputStream inputStream = new FileInputStream(file);
                SVGAParser svgaParser = new SVGAParser(svgaImageView.getContext());
                svgaParser.decodeFromInputStream(inputStream, "", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onError() {
                        // A bad cached file is deleted and a fresh download queued, but nothing is
                        // shown on this call.
                        FileUtil.deleteFile(file);
                        StaticResourceManager.getInstance().addGoodsDownloadTask(UrlManager.getRealHeadPath(url));
                    }

                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        svgaImageView.setImageDrawable(drawable);
                        // isLoop false caps playback at one loop; otherwise the view's loop
                        // setting stands.
                        if (!isLoop) {
                            svgaImageView.setLoops(1);
                        }
                        svgaImageView.startAnimation();
                    }
                }, true);
                return true;

            } catch (FileNotFoundException e) {
                LogUtils.iTag(TAG, "GoodAnim_本地File未查询到");
                e.printStackTrace();
                // Unlike the goods methods, an unreadable file here only queues the download and
                // does not stream.
                StaticResourceManager.getInstance().addGoodsDownloadTask(UrlManager.getRealHeadPath(url));
                return false;
            }
        } else {
            LogUtils.iTag(TAG, "GoodAnim_本地File不存在");
            String realHeadPath = UrlManager.getRealHeadPath(url);
            // Streams through the two-argument displayHttpSVGA, which sets no loop count, so
            // isLoop does not apply on this branch.
            StaticResourceManager.getInstance().addGoodsDownloadTask(url);
            SVGAUtils.displayHttpSVGA(svgaImageView, realHeadPath);
            return false;
        }
    }
}
