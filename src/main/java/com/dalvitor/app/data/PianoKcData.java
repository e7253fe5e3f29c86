/*
 * Builds a fixed, in-memory catalogue of piano course entries in its constructor and hands the
 * list out through getPianoKcData. Every real entry gets a drawable id from R.mipmap, a display
 * title and a type string naming a .json file. One extra entry with title "ad" and no image is
 * inserted between groups. The result is 19 course entries plus 6 inserted copies of that marker,
 * 25 items in all, in a fixed order.
 */
package com.dalvitor.app.data;

import com.dalvitor.app.R;

import java.util.ArrayList;

public class PianoKcData {
    /**
     * Filled once by the constructor; it is package-private, so classes in the same package can
     * read or change it directly.
     */
    ArrayList<PianoKcBean> mList = new ArrayList<>();
    /**
     * 不写 图标 则加图标id  代表 分割
     */
    public PianoKcData() {
        initView();
    }

    private void initView() {
        // This marker entry gets only a title and no image; the same object is added six times, so
        // any change to it shows at every divider position.
        PianoKcBean pianoKcBean= new PianoKcBean();
        pianoKcBean.setTitle("ad");
        PianoKcBean pianoKcBean1 = new PianoKcBean();
        pianoKcBean1.setImg(R.mipmap.ic_piano_07);
        pianoKcBean1.setTitle("钢琴零基础系列-1");
        // The type field holds a .json file name for the course.
        pianoKcBean1.setType("钢琴零基础系列01.json");
        mList.add(pianoKcBean1);

        PianoKcBean pianoKcBean2 = new PianoKcBean();
        pianoKcBean2.setImg(R.mipmap.ic_piano_07);
        pianoKcBean2.setTitle("钢琴零基础系列-2");
        pianoKcBean2.setType("钢琴零基础系列02.json");
        mList.add(pianoKcBean2);

        PianoKcBean pianoKcBean3 = new PianoKcBean();
        pianoKcBean3.setImg(R.mipmap.ic_piano_07);
        pianoKcBean3.setTitle("钢琴零基础系列-3");
        pianoKcBean3.setType("钢琴零基础系列03.json");
        mList.add(pianoKcBean3);

        PianoKcBean pianoKcBean4 = new PianoKcBean();
        pianoKcBean4.setImg(R.mipmap.ic_piano_07);
        pianoKcBean4.setTitle("钢琴零基础系列-4");
        pianoKcBean4.setType("钢琴零基础系列04.json");
        mList.add(pianoKcBean4);
        // First divider at index 4, after the four courses at indices 0-3; the next group occupies
        // indices 5-7.
        mList.add(pianoKcBean);

        PianoKcBean pianoKcBean5 = new PianoKcBean();
        pianoKcBean5.setImg(R.mipmap.ic_piano_06);
        pianoKcBean5.setTitle("汤普森钢琴教程-1");
        pianoKcBean5.setType("汤普森简易钢琴教程01.json");
        mList.add(pianoKcBean5);

        PianoKcBean pianoKcBean6 = new PianoKcBean();
        pianoKcBean6.setImg(R.mipmap.ic_piano_06);
        pianoKcBean6.setTitle("汤普森钢琴教程-2");
        pianoKcBean6.setType("汤普森简易钢琴教程02.json");
        mList.add(pianoKcBean6);

        PianoKcBean pianoKcBean7 = new PianoKcBean();
        pianoKcBean7.setImg(R.mipmap.ic_piano_06);
        pianoKcBean7.setTitle("汤普森钢琴教程-3");
        pianoKcBean7.setType("汤普森简易钢琴教程03.json");
        mList.add(pianoKcBean7);
        // Divider at index 8; the six entries sharing ic_piano_06 are split three and three around
        // it, with the second three at indices 9-11.
        mList.add(pianoKcBean);

        PianoKcBean pianoKcBean8 = new PianoKcBean();
        pianoKcBean8.setImg(R.mipmap.ic_piano_06);
        pianoKcBean8.setTitle("汤普森钢琴教程-4");
        pianoKcBean8.setType("汤普森简易钢琴教程04.json");
        mList.add(pianoKcBean8);

        PianoKcBean pianoKcBean9 = new PianoKcBean();
        pianoKcBean9.setImg(R.mipmap.ic_piano_06);
        pianoKcBean9.setTitle("汤普森钢琴教程-5");
        pianoKcBean9.setType("汤普森简易钢琴教程05.json");
        mList.add(pianoKcBean9);

        PianoKcBean pianoKcBean10 = new PianoKcBean();
        pianoKcBean10.setImg(R.mipmap.ic_piano_06);
        pianoKcBean10.setTitle("汤普森钢琴教程-6");
        pianoKcBean10.setType("汤普森简易钢琴教程06.json");
        mList.add(pianoKcBean10);
        // Divider at index 12, after indices 9-11; the following two entries sit at 13 and 14.
        mList.add(pianoKcBean);

        PianoKcBean pianoKcBean11 = new PianoKcBean();
        pianoKcBean11.setImg(R.mipmap.ic_piano_08);
        pianoKcBean11.setTitle("中央音乐学院钢琴考级1-3级");
        pianoKcBean11.setType("中央音乐学院钢琴考级1-3级.json");
        mList.add(pianoKcBean11);

        PianoKcBean pianoKcBean12 = new PianoKcBean();
        pianoKcBean12.setImg(R.mipmap.ic_piano_08);
        pianoKcBean12.setTitle("中国音乐学院钢琴考级曲合集");
        pianoKcBean12.setType("中国音乐学院钢琴考级曲合集-1.json");
        mList.add(pianoKcBean12);

        // Divider at index 15; the three entries after it fill 16-18.
        mList.add(pianoKcBean);
        PianoKcBean pianoKcBean13 = new PianoKcBean();
        pianoKcBean13.setImg(R.mipmap.ic_piano_09);
        pianoKcBean13.setTitle("成人钢琴进阶练习曲-1");
        pianoKcBean13.setType("成人钢琴进阶练习曲-1.json");
        mList.add(pianoKcBean13);

        PianoKcBean pianoKcBean14 = new PianoKcBean();
        pianoKcBean14.setImg(R.mipmap.ic_piano_09);
        pianoKcBean14.setTitle("成人钢琴进阶练习曲-2");
        pianoKcBean14.setType("成人钢琴进阶练习曲-2.json");
        mList.add(pianoKcBean14);

        PianoKcBean pianoKcBean15 = new PianoKcBean();
        pianoKcBean15.setImg(R.mipmap.ic_piano_09);
        pianoKcBean15.setTitle("成人钢琴进阶练习曲-3");
        pianoKcBean15.setType("成人钢琴进阶练习曲-3.json");
        mList.add(pianoKcBean15);

        // Divider at index 19, followed by two entries at 20-21.
        mList.add(pianoKcBean);
        PianoKcBean pianoKcBean16 = new PianoKcBean();
        pianoKcBean16.setImg(R.mipmap.ic_piano_05);
        pianoKcBean16.setTitle("巴斯蒂安钢琴教程-1");
        pianoKcBean16.setType("巴斯蒂安钢琴教程-1.json");
        mList.add(pianoKcBean16);

        PianoKcBean pianoKcBean17 = new PianoKcBean();
        pianoKcBean17.setImg(R.mipmap.ic_piano_05);
        pianoKcBean17.setTitle("巴斯蒂安钢琴教程-2");
        pianoKcBean17.setType("巴斯蒂安钢琴教程-2.json");
        mList.add(pianoKcBean17);

        // Divider at index 22; the two final courses fill 23 and 24, and no divider follows them.
        mList.add(pianoKcBean);
        PianoKcBean pianoKcBean18 = new PianoKcBean();
        pianoKcBean18.setImg(R.mipmap.ic_piano_10);
        pianoKcBean18.setTitle("成人钢琴入门练习曲-1");
        pianoKcBean18.setType("成人钢琴入门练习曲-1.json");
        mList.add(pianoKcBean18);

        PianoKcBean pianoKcBean19 = new PianoKcBean();
        pianoKcBean19.setImg(R.mipmap.ic_piano_10);
        pianoKcBean19.setTitle("成人钢琴入门练习曲-2");
        pianoKcBean19.setType("成人钢琴入门练习曲-2.json");
        mList.add(pianoKcBean19);
    }

    /**
     * Returns the internal list itself, not a copy, so changes a caller makes to it or its entries
     * are visible to every other holder of this instance.
     */
    public ArrayList<PianoKcBean> getPianoKcData() {
        return mList;
    }
}
