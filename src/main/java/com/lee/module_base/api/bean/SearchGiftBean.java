/*
 * Nested read-only holders follow a results, media, gif or nanogif, url path. A caller reaches a
 * URL through getResults().get(i).getMedia().get(j).getGif().getUrl(). Nothing here sets the
 * fields, so any level may be null.
 */
package com.lee.module_base.api.bean;

import java.util.List;

/**
 * Result of a GIF search: each result carries media in several formats.
 */
public class SearchGiftBean {
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private List<MediaBean> media;

        public List<MediaBean> getMedia() {
            return media;
        }

        public static class MediaBean {
            private GifBean gif;
            private NanogifBean nanogif;

            public GifBean getGif() {
                return gif;
            }

            public NanogifBean getNanogif() {
                return nanogif;
            }

            public static class GifBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }

            public static class NanogifBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
