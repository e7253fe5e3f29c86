/*
 * Nests album, sections and slices: one video address is reached by
 * getAlbum().getSections().get(i).getSlices().get(j).getV_normal(), with getTitle beside it. No
 * code here fills any field, so each step returns null until something assigns them.
 */
package com.dalvitor.app.data;

import java.util.List;

/**
 * One bundled course: an album of sections, each a list of video slices.
 */
public class XsrmBean {

    private AlbumBean album;

    public AlbumBean getAlbum() {
        return album;
    }

    public static class AlbumBean {

        private List<SectionsBean> sections;

        public List<SectionsBean> getSections() {
            return sections;
        }

        public static class SectionsBean {

            private List<SlicesBean> slices;

            public List<SlicesBean> getSlices() {
                return slices;
            }

            public static class SlicesBean {
                private String title;
                private String v_normal;

                public String getTitle() {
                    return title;
                }

                public String getV_normal() {
                    return v_normal;
                }
            }
        }
    }
}
