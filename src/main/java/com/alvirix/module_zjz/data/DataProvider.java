/*
 * Supplies the fixed catalogues this module shows: photo-size entries as Card objects, pose image
 * pairs as Posture objects and background colours as ColorEntity objects. Each public static
 * getter checks its own static field. On the first call it builds and fills an ArrayList, stores
 * it there, and hands back that same list on every later call. No getter reads another's field, so
 * they can be called in any order. Because the stored list and its elements are returned directly,
 * any caller that edits them changes what every later caller in the process sees.
 */
package com.alvirix.module_zjz.data;

import com.alvirix.module_zjz.R;
import com.alvirix.module_zjz.entity.Card;
import com.alvirix.module_zjz.entity.ColorEntity;
import com.alvirix.module_zjz.entity.Posture;

import java.util.ArrayList;
import java.util.List;

/**
 * Declared abstract and given only static members, so it is used through the class name rather
 * than through instances. Its cached lists live as long as the class stays loaded.
 */
public abstract class DataProvider {
    /**
     * Cache for getListOne. It stays null until that getter first runs, and null is the signal the
     * getter uses to build the list. Setting it back to null would make the next call build fresh
     * Card objects.
     */
    private static List<Card> listOne;
    /**
     * Cache for getListTwo, which fills it with sixteen entries on first use. getListThree,
     * getListFour and getListFive fill the next three fields with nineteen, twenty-five and
     * fifteen entries.
     */
    private static List<Card> listTwo;
    private static List<Card> listThree;
    private static List<Card> listFour;
    private static List<Card> listFive;
    /**
     * Cache for getListMore. Its nine entries repeat values found in other lists, but they are
     * separate objects, not shared references.
     */
    private static List<Card> listMore;
    /**
     * Cache for getListPosture. It holds Card size entries, unlike the two Posture lists below,
     * which hold image pairs.
     */
    private static List<Card> listPosture;
    /**
     * Cache for getListHot, six entries. Like every field here it is written only inside its own
     * getter.
     */
    private static List<Card> listHot;
    //姿势图片
    private static List<Posture> listPostureNv;
    /**
     * Cache for getListPostureNan. Like listPostureNv it holds Posture objects, so it shares no
     * element type with the Card lists above.
     */
    private static List<Posture> listPostureNan;
    //颜色数据
    private static List<ColorEntity> colorEntityList;

    /**
     * Builds seven general size entries on the first call. Each Card is added right after its
     * setters run, so the list order matches source order: 一寸, 小二寸, 二寸, 大二寸, 三寸, 四寸, 五寸.
     */
    public static List<Card> getListOne() {
        // Only null triggers a build. An empty list left in the field would be returned as it is
        // and never refilled.
        if (listOne == null) {
            listOne = new ArrayList<>();
            // W and H hold 25 and 35, while wPx and hPx hold 295 and 413. The pixel pair is
            // written as literals, not computed from W and H. In this entry the pixels match W and
            // H scaled by 300 / 25.4 and rounded: 25 × 300 / 25.4 ≈ 295.3 → 295 and 35 × 300 /
            // 25.4 ≈ 413.4 → 413.
            Card cardOne = new Card();
            cardOne.setName("一寸");
            cardOne.setId(1);
            cardOne.setW(25);
            cardOne.setH(35);
            cardOne.setwPx(295);
            cardOne.sethPx(413);
            cardOne.setResIcon(R.mipmap.aa_paishe_guige);
            listOne.add(cardOne);

            // Same width as 二寸 below (35, 413 px) but shorter: H 45 against 49 and hPx 531 against
            // 579. The two entries differ only in their height fields and name.
            Card cardTwo = new Card();
            cardTwo.setName("小二寸");
            cardTwo.setId(5);
            cardTwo.setW(35);
            cardTwo.setH(45);
            cardTwo.setwPx(413);
            cardTwo.sethPx(531);
            cardTwo.setResIcon(R.mipmap.aa_paishe_guige);
            listOne.add(cardTwo);

            Card card = new Card();
            card.setName("二寸");
            card.setId(5);
            card.setW(35);
            card.setH(49);
            card.setwPx(413);
            card.sethPx(579);
            card.setResIcon(R.mipmap.aa_paishe_guige);
            listOne.add(card);

            // Height 53 scales to 53 × 300 / 25.4 ≈ 626.0 → 626. The width pair 35 / 413 is the
            // same as 二寸 and 小二寸.
            Card card2 = new Card();
            card2.setName("大二寸");
            card2.setId(6);
            card2.setW(35);
            card2.setH(53);
            card2.setwPx(413);
            card2.sethPx(626);
            card2.setResIcon(R.mipmap.aa_paishe_guige);
            listOne.add(card2);

            Card card3 = new Card();
            card3.setName("三寸");
            card3.setId(19);
            card3.setW(54);
            card3.setH(84);
            card3.setwPx(649);
            card3.sethPx(991);
            card3.setResIcon(R.mipmap.aa_paishe_guige);
            listOne.add(card3);

            // 76 × 300 / 25.4 ≈ 897.6 → 898 and 102 × 300 / 25.4 ≈ 1204.7 → 1205. Changing W or H
            // here leaves wPx and hPx as they are, since nothing in this class ties them together.
            Card card4 = new Card();
            card4.setName("四寸");
            card4.setId(20);
            card4.setW(76);
            card4.setH(102);
            card4.setwPx(898);
            card4.sethPx(1205);
            card4.setResIcon(R.mipmap.aa_paishe_guige);
            listOne.add(card4);

            Card card5 = new Card();
            card5.setName("五寸");
            card5.setId(19);
            card5.setW(89);
            card5.setH(127);
            card5.setwPx(1050);
            card5.sethPx(1499);
            card5.setResIcon(R.mipmap.aa_paishe_guige);
            listOne.add(card5);

        }
        return listOne;
    }

    //证件照
    public static List<Card> getListTwo() {
        // Unlike getListOne, all sixteen Cards are created first and only added at the end. The
        // display order is set by the add sequence below, not by where each Card is built. A Card
        // that is built but not added never appears.
        if (listTwo == null) {
            listTwo = new ArrayList<>();

            // Carries the same four size values as 一寸 in getListOne, but it is a separate Card
            // object. Editing one list's entry does not alter the other.
            Card card1 = new Card();
            card1.setName("一级建造师证");
            card1.setId(30);
            card1.setW(25);
            card1.setH(35);
            card1.setwPx(295);
            card1.sethPx(413);
            card1.setResIcon(R.mipmap.aa_paishe_guige);

            Card card2 = new Card();
            card2.setName("导游证");
            card2.setId(14);
            card2.setW(23);
            card2.setH(33);
            card2.setwPx(413);
            card2.sethPx(526);
            card2.setResIcon(R.mipmap.aa_paishe_guige);

            Card card3 = new Card();
            card3.setName("教师资格证");
            card3.setId(15);
            card3.setW(25);
            card3.setH(35);
            card3.setwPx(295);
            card3.sethPx(413);
            card3.setResIcon(R.mipmap.aa_paishe_guige);

            Card card4 = new Card();
            card4.setName("职业兽医资格证");
            card4.setId(31);
            card4.setW(20);
            card4.setH(29);
            card4.setwPx(230);
            card4.sethPx(334);
            card4.setResIcon(R.mipmap.aa_paishe_guige);

            Card card5 = new Card();
            card5.setName("电子护照人像照片");
            card5.setId(37);
            card5.setW(33);
            card5.setH(48);
            card5.setwPx(390);
            card5.sethPx(567);
            card5.setResIcon(R.mipmap.aa_paishe_guige);

            Card card6 = new Card();
            card6.setName("会计从业资格证");
            card6.setId(39);
            card6.setW(25);
            card6.setH(35);
            card6.setwPx(295);
            card6.sethPx(413);
            card6.setResIcon(R.mipmap.aa_paishe_guige);

            // The 执业药师 pair differ in size. This one uses the 25 × 35 / 295 × 413 set, and the
            // next one uses the 35 × 49 / 413 × 579 set that 二寸 uses in getListOne.
            Card card7 = new Card();
            card7.setName("执业药师(一寸)");
            card7.setId(60);
            card7.setW(25);
            card7.setH(35);
            card7.setwPx(295);
            card7.sethPx(413);
            card7.setResIcon(R.mipmap.aa_paishe_guige);

            Card card8 = new Card();
            card8.setName("执业药师(二寸)");
            card8.setId(39);
            card8.setW(35);
            card8.setH(49);
            card8.setwPx(413);
            card8.sethPx(579);
            card8.setResIcon(R.mipmap.aa_paishe_guige);

            Card card9 = new Card();
            card9.setName("执法证");
            card9.setId(26);
            card9.setW(26);
            card9.setH(32);
            card9.setwPx(358);
            card9.sethPx(441);
            card9.setResIcon(R.mipmap.aa_paishe_guige);

            Card card10 = new Card();
            card10.setName("执业医师资格报名");
            card10.setId(62);
            card10.setW(35);
            card10.setH(45);
            card10.setwPx(413);
            card10.sethPx(531);
            card10.setResIcon(R.mipmap.aa_paishe_guige);

            Card card11 = new Card();
            card11.setName("社保证");
            card11.setId(101);
            card11.setW(26);
            card11.setH(32);
            card11.setwPx(358);
            card11.sethPx(441);
            card11.setResIcon(R.mipmap.aa_paishe_guige);

            Card card12 = new Card();
            card12.setName("保险职业认证");
            card12.setId(109);
            card12.setW(18);
            card12.setH(31);
            card12.setwPx(210);
            card12.sethPx(370);
            card12.setResIcon(R.mipmap.aa_paishe_guige);

            Card card13 = new Card();
            card13.setName("注册会计师证");
            card13.setId(110);
            card13.setW(15);
            card13.setH(19);
            card13.sethPx(353);
            card13.setwPx(220);
            card13.setResIcon(R.mipmap.aa_paishe_guige);

            Card card14 = new Card();
            card14.setName("事业单位招聘");
            card14.setId(112);
            card14.setW(10);
            card14.setH(13);
            card14.setwPx(114);
            card14.sethPx(156);
            card14.setResIcon(R.mipmap.aa_paishe_guige);

            Card card15 = new Card();
            card15.setName("半身职业照");
            card15.setId(114);
            card15.setW(28);
            card15.setH(40);
            card15.setwPx(413);
            card15.sethPx(531);
            card15.setResIcon(R.mipmap.aa_paishe_guige);

            // Keeps W and H at 25 and 35 like 一寸 but sets the pixels to 1000 × 1400. That is W and
            // H multiplied by 40 (25 × 40 = 1000, 35 × 40 = 1400), so the 5:7 shape stays while
            // the pixel size is far larger than 一寸's 295 × 413.
            Card card16 = new Card();
            card16.setName("高清证件照");
            card16.setId(116);
            card16.setW(25);
            card16.setH(35);
            card16.setwPx(1000);
            card16.sethPx(1400);
            card16.setResIcon(R.mipmap.aa_paishe_guige);

            // These add calls fix the list order as card1 through card16. Reordering these lines
            // reorders the list without touching any entry's values.
            listTwo.add(card1);
            listTwo.add(card2);
            listTwo.add(card3);
            listTwo.add(card4);
            listTwo.add(card5);
            listTwo.add(card6);
            listTwo.add(card7);
            listTwo.add(card8);
            listTwo.add(card9);
            listTwo.add(card10);
            listTwo.add(card11);
            listTwo.add(card12);
            listTwo.add(card13);
            listTwo.add(card14);
            listTwo.add(card15);
            listTwo.add(card16);
        }
        return listTwo;
    }

    //签证
    public static List<Card> getListThree() {
        // Builds nineteen visa entries, with card0 first. As in getListTwo, every Card is created
        // before any is added, so the order comes from the add block at the end.
        if (listThree == null) {
            listThree = new ArrayList<>();

            Card card0 = new Card();
            card0.setName("港澳通行证");
            card0.setId(75);
            card0.setW(33);
            card0.setH(48);
            card0.setwPx(354);
            card0.sethPx(472);
            card0.setResIcon(R.mipmap.aa_paishe_guige);

            Card card = new Card();
            card.setName("入台证");
            card.setId(81);
            card.setW(33);
            card.setH(45);
            card.setwPx(413);
            card.sethPx(531);
            card.setResIcon(R.mipmap.aa_paishe_guige);

            Card card2 = new Card();
            card2.setName("入金证");
            card2.setId(96);
            card2.setW(33);
            card2.setH(45);
            card2.setwPx(354);
            card2.sethPx(472);
            card2.setResIcon(R.mipmap.aa_paishe_guige);

            // Square entry: W and H are both 51 and the pixels are 600 × 600, so width equals
            // height in both pairs of fields.
            Card card3 = new Card();
            card3.setName("美国签证");
            card3.setId(7);
            card3.setW(51);
            card3.setH(51);
            card3.setwPx(600);
            card3.sethPx(600);
            card3.setResIcon(R.mipmap.aa_paishe_guige);

            Card card4 = new Card();
            card4.setName("日本签证");
            card4.setId(8);
            card4.setW(45);
            card4.setH(45);
            card4.setwPx(531);
            card4.sethPx(531);
            card4.setResIcon(R.mipmap.aa_paishe_guige);

            Card card5 = new Card();
            card5.setName("越南签证");
            card5.setId(9);
            card5.setW(40);
            card5.setH(60);
            card5.setwPx(413);
            card5.sethPx(531);
            card5.setResIcon(R.mipmap.aa_paishe_guige);

            Card card6 = new Card();
            card6.setName("入台证");
            card6.setId(81);
            card6.setW(33);
            card6.setH(45);
            card6.setwPx(413);
            card6.sethPx(531);
            card6.setResIcon(R.mipmap.aa_paishe_guige);

            Card card7 = new Card();
            card7.setName("海外申请护照在线预约照片");
            card7.setId(38);
            card7.setW(33);
            card7.setH(48);
            card7.setwPx(390);
            card7.sethPx(567);
            card7.setResIcon(R.mipmap.aa_paishe_guige);

            Card card8 = new Card();
            card8.setName("世界通用签证");
            card8.setId(74);
            card8.setW(35);
            card8.setH(45);
            card8.setwPx(420);
            card8.sethPx(540);
            card8.setResIcon(R.mipmap.aa_paishe_guige);

            Card card9 = new Card();
            card9.setName("泰国签证");
            card9.setId(77);
            card9.setW(35);
            card9.setH(45);
            card9.setwPx(413);
            card9.sethPx(531);
            card9.setResIcon(R.mipmap.aa_paishe_guige);

            Card card10 = new Card();
            card10.setName("印度签证");
            card10.setId(78);
            card10.setW(51);
            card10.setH(51);
            card10.setwPx(591);
            card10.sethPx(591);
            card10.setResIcon(R.mipmap.aa_paishe_guige);

            Card card11 = new Card();
            card11.setName("以色列签证");
            card11.setId(79);
            card11.setW(51);
            card11.setH(51);
            card11.setwPx(591);
            card11.sethPx(591);
            card11.setResIcon(R.mipmap.aa_paishe_guige);

            Card card12 = new Card();
            card12.setName("签证采集");
            card12.setId(80);
            card12.setW(30);
            card12.setH(40);
            card12.setwPx(354);
            card12.sethPx(472);
            card12.setResIcon(R.mipmap.aa_paishe_guige);

            Card card13 = new Card();
            card13.setName("马来西亚签证");
            card13.setId(82);
            card13.setW(35);
            card13.setH(45);
            card13.setwPx(413);
            card13.sethPx(531);
            card13.setResIcon(R.mipmap.aa_paishe_guige);

            // Uses the same W and H as 四寸 in getListOne (76 and 102) but round pixel values 900 ×
            // 1200, a 3:4 shape. Entries with equal W and H can still carry different pixel sizes,
            // because each pair is set separately.
            Card card14 = new Card();
            card14.setName("新西兰签证");
            card14.setId(83);
            card14.setW(76);
            card14.setH(102);
            card14.setwPx(900);
            card14.sethPx(1200);
            card14.setResIcon(R.mipmap.aa_paishe_guige);

            Card card15 = new Card();
            card15.setName("意大利签证");
            card15.setId(84);
            card15.setW(35);
            card15.setH(40);
            card15.setwPx(413);
            card15.sethPx(472);
            card15.setResIcon(R.mipmap.aa_paishe_guige);

            Card card16 = new Card();
            card16.setName("阿根廷签证");
            card16.setId(85);
            card16.setW(40);
            card16.setH(40);
            card16.setwPx(472);
            card16.sethPx(472);
            card16.setResIcon(R.mipmap.aa_paishe_guige);

            Card card17 = new Card();
            card17.setName("巴西、冰岛签证");
            card17.setId(86);
            card17.setW(40);
            card17.setH(50);
            card17.setwPx(472);
            card17.sethPx(590);
            card17.setResIcon(R.mipmap.aa_paishe_guige);

            // Square at 50 × 50. Scaled by 300 / 25.4, 50 gives ≈ 590.6 → 591 for both sides,
            // which is the value stored in wPx and hPx.
            Card card18 = new Card();
            card18.setName("肯尼亚签证");
            card18.setId(87);
            card18.setW(50);
            card18.setH(50);
            card18.setwPx(591);
            card18.sethPx(591);
            card18.setResIcon(R.mipmap.aa_paishe_guige);

            // card0 goes in first, so it is at index 0. The rest follow in variable-number order
            // down to card18 at index 18.
            listThree.add(card0);
            listThree.add(card);
            listThree.add(card2);
            listThree.add(card3);
            listThree.add(card4);
            listThree.add(card5);
            listThree.add(card6);
            listThree.add(card7);
            listThree.add(card8);
            listThree.add(card9);
            listThree.add(card10);
            listThree.add(card11);
            listThree.add(card12);
            listThree.add(card13);
            listThree.add(card14);
            listThree.add(card15);
            listThree.add(card16);
            listThree.add(card17);
            listThree.add(card18);
        }
        return listThree;
    }

    //证件照
    public static List<Card> getListFour() {
        // Builds twenty-five exam entries, each added right after its setters as in getListOne.
        // Several names repeat with different sizes, so a name alone does not pick out one entry
        // in this list.
        if (listFour == null) {
            listFour = new ArrayList<>();

            // One of three entries named 成人自考 in this list. The others below are 30 × 40 at 360 ×
            // 480 and 41 × 54 at 480 × 640.
            Card card1 = new Card();
            card1.setName("成人自考");
            card1.setId(35);
            card1.setwPx(294);
            card1.sethPx(413);
            card1.setW(25);
            card1.setH(35);
            card1.setResIcon(R.mipmap.aa_paishe_guige);
            listFour.add(card1);

            Card card2 = new Card();
            card2.setName("公务员考试");
            card2.setId(36);
            card2.setW(35);
            card2.setH(45);
            card2.setwPx(413);
            card2.sethPx(531);
            card2.setResIcon(R.mipmap.aa_paishe_guige);
            listFour.add(card2);

            Card card3 = new Card();
            card3.setName("国考（二寸）");
            card3.setId(22);
            card3.setW(35);
            card3.setH(45);
            card3.setwPx(413);
            card3.sethPx(531);
            card3.setResIcon(R.mipmap.aa_paishe_guige);
            listFour.add(card3);

            Card card4 = new Card();
            card4.setName("国家司法考试");
            card4.setId(75);
            card4.setW(35);
            card4.setH(53);
            card4.setwPx(413);
            card4.sethPx(626);
            card4.setResIcon(R.mipmap.aa_paishe_guige);
            listFour.add(card4);

            Card card5 = new Card();
            card5.setName("成人自考");
            card5.setId(33);
            card5.setwPx(360);
            card5.sethPx(480);
            card5.setW(30);
            card5.setH(40);
            card5.setResIcon(R.mipmap.aa_paishe_guige);
            listFour.add(card5);

            // Two 英语四六级考试 entries follow: 12 × 16 at 144 × 192, and 20 × 27 at 240 × 320. Both
            // widths work out to 12 pixels per unit of W (144 / 12 and 240 / 20).
            Card card6 = new Card();
            card6.setName("英语四六级考试");
            card6.setId(40);
            card6.setwPx(144);
            card6.sethPx(192);
            card6.setW(12);
            card6.setH(16);
            card6.setResIcon(R.mipmap.aa_paishe_guige);
            listFour.add(card6);

            Card card7 = new Card();
            card7.setName("英语四六级考试");
            card7.setId(46);
            card7.setwPx(240);
            card7.sethPx(320);
            card7.setW(20);
            card7.setH(27);
            card7.setResIcon(R.mipmap.aa_paishe_guige);
            listFour.add(card7);

            // Shares its name with card0 in getListThree and has the same W and H of 33 and 48,
            // but the pixel size differs: 413 × 531 here, 354 × 472 there. Which size a caller
            // gets depends on which list it reads.
            Card card8 = new Card();
            card8.setName("港澳通行证");
            card8.setId(75);
            card8.setW(33);
            card8.setH(48);
            card8.setwPx(413);
            card8.sethPx(531);
            card8.setResIcon(R.mipmap.aa_paishe_guige);
            listFour.add(card8);

            Card card9 = new Card();
            card9.setName("学位英语");
            card9.setId(48);
            card9.setwPx(390);
            card9.sethPx(569);
            card9.setW(33);
            card9.setH(48);
            card9.setResIcon(R.mipmap.aa_paishe_guige);
            listFour.add(card9);

            Card card10 = new Card();
            card10.setName("英语 AB 级考试");
            card10.setId(49);
            card10.setwPx(390);
            card10.sethPx(569);
            card10.setW(33);
            card10.setH(48);
            card10.setResIcon(R.mipmap.aa_paishe_guige);
            listFour.add(card10);

            Card card11 = new Card();
            card11.setName("普通话水平测试");
            card11.setId(50);
            card11.setwPx(390);
            card11.sethPx(569);
            card11.setW(33);
            card11.setH(48);
            card11.setResIcon(R.mipmap.aa_paishe_guige);
            listFour.add(card11);

            Card card12 = new Card();
            card12.setName("全国计算机考试");
            card12.setId(53);
            card12.setW(33);
            card12.setH(48);
            card12.setwPx(144);
            card12.sethPx(192);
            card12.setResIcon(R.mipmap.aa_paishe_guige);
            listFour.add(card12);

            Card card13 = new Card();
            card13.setName("高考报名");
            card13.setId(70);
            card13.setwPx(420);
            card13.sethPx(560);
            card13.setW(36);
            card13.setH(47);
            card13.setResIcon(R.mipmap.aa_paishe_guige);
            listFour.add(card13);

            Card card14 = new Card();
            card14.setName("护士执业资格考试");
            card14.setId(94);
            card14.setwPx(120);
            card14.sethPx(210);
            card14.setW(10);
            card14.setH(13);
            card14.setResIcon(R.mipmap.aa_paishe_guige);
            listFour.add(card14);

            Card card15 = new Card();
            card15.setName("公务员考试报名");
            card15.setId(95);
            card15.setwPx(413);
            card15.sethPx(531);
            card15.setW(35);
            card15.setH(45);
            card15.setResIcon(R.mipmap.aa_paishe_guige);
            listFour.add(card15);

            Card card16 = new Card();
            card16.setName("成人自考（本科）");
            card16.setId(98);
            card16.setwPx(480);
            card16.sethPx(720);
            card16.setW(41);
            card16.setH(54);
            card16.setResIcon(R.mipmap.aa_paishe_guige);
            listFour.add(card16);

            Card card17 = new Card();
            card17.setName("自考学位外语考试");
            card17.setId(99);
            card17.setwPx(390);
            card17.sethPx(567);
            card17.setW(33);
            card17.setH(48);
            card17.setResIcon(R.mipmap.aa_paishe_guige);
            listFour.add(card17);

            Card card18 = new Card();
            card18.setName("英语四级考试");
            card18.setId(100);
            card18.setwPx(480);
            card18.sethPx(640);
            card18.setW(41);
            card18.setH(51);
            card18.setResIcon(R.mipmap.aa_paishe_guige);
            listFour.add(card18);

            // The name carries a pixel size as text, and nothing here parses it. The text and the
            // wPx / hPx values (144 × 192) are kept in step only by hand.
            Card card19 = new Card();
            card19.setName("英语 AB 级考试(144X192)");
            card19.setId(104);
            card19.setwPx(144);
            card19.sethPx(192);
            card19.setW(12);
            card19.setH(16);
            card19.setResIcon(R.mipmap.aa_paishe_guige);
            listFour.add(card19);

            Card card20 = new Card();
            card20.setName("英语三级考试");
            card20.setId(105);
            card20.setwPx(144);
            card20.sethPx(192);
            card20.setW(12);
            card20.setH(16);
            card20.setResIcon(R.mipmap.aa_paishe_guige);
            listFour.add(card20);

            Card card21 = new Card();
            card21.setName("公务员考试");
            card21.setId(106);
            card21.setwPx(130);
            card21.sethPx(170);
            card21.setW(10);
            card21.setH(14);
            card21.setResIcon(R.mipmap.aa_paishe_guige);
            listFour.add(card21);

            // The range in this name is only text. None of the setters called for this entry
            // receives it as a value.
            Card card22 = new Card();
            card22.setName("英语三级(5-30K)");
            card22.setId(113);
            card22.setW(33);
            card22.setH(48);
            card22.setwPx(390);
            card22.sethPx(567);
            card22.setResIcon(R.mipmap.aa_paishe_guige);
            listFour.add(card22);

            Card card23 = new Card();
            card23.setName("成人自考");
            card23.setId(115);
            card23.setwPx(480);
            card23.sethPx(640);
            card23.setW(41);
            card23.setH(54);
            card23.setResIcon(R.mipmap.aa_paishe_guige);
            listFour.add(card23);

            Card card24 = new Card();
            card24.setName("成人高考报名");
            card24.setId(117);
            card24.setwPx(480);
            card24.sethPx(640);
            card24.setW(41);
            card24.setH(54);
            card24.setResIcon(R.mipmap.aa_paishe_guige);
            listFour.add(card24);

            Card card25 = new Card();
            card25.setName("计算机初级考试");
            card25.setId(119);
            card25.setW(33);
            card25.setH(48);
            card25.setwPx(144);
            card25.sethPx(192);
            card25.setResIcon(R.mipmap.aa_paishe_guige);
            listFour.add(card25);
        }
        return listFour;
    }

    //证件照
    public static List<Card> getListFive() {
        // Builds fifteen entries. One of them is held in a variable named card between card6 and
        // card7, and because order follows the add calls it sits seventh.
        if (listFive == null) {
            listFive = new ArrayList<>();

            Card card1 = new Card();
            card1.setName("身份证（无回执）");
            card1.setId(10);
            card1.setW(26);
            card1.setH(32);
            card1.setwPx(358);
            card1.sethPx(441);
            card1.setResIcon(R.mipmap.aa_paishe_guige);
            listFive.add(card1);

            Card card2 = new Card();
            card2.setName("社保卡（无回执）");
            card2.setId(13);
            card2.setW(26);
            card2.setH(32);
            card2.setwPx(358);
            card2.sethPx(411);
            card2.setResIcon(R.mipmap.aa_paishe_guige);
            listFive.add(card2);

            Card card3 = new Card();
            card3.setName("驾驶证、驾照（无回执，小一寸）");
            card3.setId(16);
            card3.setW(22);
            card3.setH(32);
            card3.setwPx(260);
            card3.sethPx(378);
            card3.setResIcon(R.mipmap.aa_paishe_guige);
            listFive.add(card3);

            Card card4 = new Card();
            card4.setName("入学照");
            card4.setId(17);
            card4.setW(25);
            card4.setH(35);
            card4.setwPx(295);
            card4.sethPx(413);
            card4.setResIcon(R.mipmap.aa_paishe_guige);
            listFive.add(card4);

            Card card5 = new Card();
            card5.setName("简历照片（一寸）");
            card5.setId(18);
            card5.setW(25);
            card5.setH(35);
            card5.setwPx(295);
            card5.sethPx(413);
            card5.setResIcon(R.mipmap.aa_paishe_guige);
            listFive.add(card5);

            Card card6 = new Card();
            card6.setName("医保证");
            card6.setId(24);
            card6.setwPx(358);
            card6.sethPx(411);
            card6.setW(26);
            card6.setH(32);
            card6.setResIcon(R.mipmap.aa_paishe_guige);
            listFive.add(card6);

            Card card = new Card();
            card.setName("健康证（一寸）");
            card.setId(25);
            card.setW(25);
            card.setH(35);
            card.setwPx(295);
            card.sethPx(413);
            card.setResIcon(R.mipmap.aa_paishe_guige);
            listFive.add(card);

            Card card7 = new Card();
            card7.setName("校园卡");
            card7.setId(27);
            card7.setwPx(240);
            card7.sethPx(320);
            card7.setW(20);
            card7.setH(27);
            card7.setResIcon(R.mipmap.aa_paishe_guige);
            listFive.add(card7);

            Card card8 = new Card();
            card8.setName("学籍照片");
            card8.setId(67);
            card8.setwPx(300);
            card8.sethPx(420);
            card8.setW(25);
            card8.setH(36);
            card8.setResIcon(R.mipmap.aa_paishe_guige);
            listFive.add(card8);

            Card card9 = new Card();
            card9.setName("入学报名（一寸）");
            card9.setId(68);
            card9.setW(25);
            card9.setH(35);
            card9.setwPx(300);
            card9.sethPx(420);
            card9.setResIcon(R.mipmap.aa_paishe_guige);
            listFive.add(card9);

            Card card10 = new Card();
            card10.setName("大学入学（小二寸）");
            card10.setId(69);
            card10.setW(35);
            card10.setH(45);
            card10.setwPx(413);
            card10.sethPx(531);
            card10.setResIcon(R.mipmap.aa_paishe_guige);
            listFive.add(card10);

            // Four 社保卡 entries here share W 21, H 26 and 252 × 312 pixels, and differ only in name
            // and id. Both sides give 12 pixels per unit: 252 / 21 = 312 / 26 = 12.
            Card card11 = new Card();
            card11.setName("社保卡（350dpi)");
            card11.setId(71);
            card11.setwPx(252);
            card11.sethPx(312);
            card11.setW(21);
            card11.setH(26);
            card11.setResIcon(R.mipmap.aa_paishe_guige);
            listFive.add(card11);

            Card card12 = new Card();
            card12.setName("社保卡（350dpi， 无回执，10-20KB）");
            card12.setId(72);
            card12.setwPx(252);
            card12.sethPx(312);
            card12.setW(21);
            card12.setH(26);
            card12.setResIcon(R.mipmap.aa_paishe_guige);
            listFive.add(card12);

            Card card13 = new Card();
            card13.setName("社保卡（350dpi， 无回执，25~40KB）");
            card13.setId(73);
            card13.setwPx(252);
            card13.sethPx(312);
            card13.setW(21);
            card13.setH(26);
            card13.setResIcon(R.mipmap.aa_paishe_guige);
            listFive.add(card13);

            Card card14 = new Card();
            card14.setName("社保卡（350dpi， 无回执，大于 100KB）");
            card14.setId(97);
            card14.setwPx(252);
            card14.sethPx(312);
            card14.setW(21);
            card14.setH(26);
            card14.setResIcon(R.mipmap.aa_paishe_guige);
            listFive.add(card14);

        }
        return listFive;
    }

    /**
     * Six entries, each a new Card rather than a reference to an entry in getListOne, so 一寸 exists
     * as distinct objects in both lists. The order here (一寸, 二寸, 小一寸, 高清证件照, 小二寸, 半身职业照) differs
     * from getListOne's.
     */
    public static List<Card> getListHot() {
        if (listHot == null) {
            listHot = new ArrayList<>();
            Card card1 = new Card();
            card1.setName("一寸");
            card1.setId(1);
            card1.setW(25);
            card1.setH(35);
            card1.setwPx(295);
            card1.sethPx(413);
            card1.setResIcon(R.mipmap.aa_paishe_guige);
            listHot.add(card1);

            Card card2 = new Card();
            card2.setName("二寸");
            card2.setId(5);
            card2.setW(35);
            card2.setH(49);
            card2.setwPx(413);
            card2.sethPx(579);
            card2.setResIcon(R.mipmap.aa_paishe_guige);
            listHot.add(card2);

            // Same four size values as the 驾驶证 entry in getListFive, 22 × 32 at 260 × 378, under a
            // shorter name. Scaled by 300 / 25.4, 22 gives ≈ 259.8 → 260 and 32 gives ≈ 377.95 →
            // 378.
            Card card3 = new Card();
            card3.setName("小一寸");
            card3.setId(16);
            card3.setW(22);
            card3.setH(32);
            card3.setwPx(260);
            card3.sethPx(378);
            card3.setResIcon(R.mipmap.aa_paishe_guige);
            listHot.add(card3);

            Card card4 = new Card();
            card4.setName("高清证件照");
            card4.setId(116);
            card4.setW(25);
            card4.setH(35);
            card4.setwPx(1000);
            card4.sethPx(1400);
            card4.setResIcon(R.mipmap.aa_paishe_guige);
            listHot.add(card4);

            Card card5 = new Card();
            card5.setName("小二寸");
            card5.setId(5);
            card5.setW(35);
            card5.setH(45);
            card5.setwPx(413);
            card5.sethPx(531);
            card5.setResIcon(R.mipmap.aa_paishe_guige);
            listHot.add(card5);

            Card card6 = new Card();
            card6.setName("半身职业照");
            card6.setId(114);
            card6.setW(28);
            card6.setH(40);
            card6.setwPx(413);
            card6.sethPx(531);
            card6.setResIcon(R.mipmap.aa_paishe_guige);
            listHot.add(card6);

        }
        return listHot;
    }

    /**
     * Nine entries that repeat, value for value, an entry from getListOne, getListTwo, getListFour
     * or getListFive. Keeping a size in step therefore means editing it in both places.
     */
    public static List<Card> getListMore(){
        if (listMore == null) {
            listMore = new ArrayList<>();
            Card card1 = new Card();
            card1.setName("一级建造师证");
            card1.setId(30);
            card1.setW(25);
            card1.setH(35);
            card1.setwPx(295);
            card1.sethPx(413);
            card1.setResIcon(R.mipmap.aa_paishe_guige);
            listMore.add(card1);

            Card card2 = new Card();
            card2.setName("身份证（无回执）");
            card2.setId(10);
            card2.setW(26);
            card2.setH(32);
            card2.setwPx(358);
            card2.sethPx(441);
            card2.setResIcon(R.mipmap.aa_paishe_guige);
            listMore.add(card2);

            Card card3 = new Card();
            card3.setName("成人自考");
            card3.setId(35);
            card3.setwPx(294);
            card3.sethPx(413);
            card3.setW(25);
            card3.setH(35);
            card3.setResIcon(R.mipmap.aa_paishe_guige);
            listMore.add(card3);

            Card card4 = new Card();
            card4.setName("大二寸");
            card4.setId(6);
            card4.setW(35);
            card4.setH(53);
            card4.setwPx(413);
            card4.sethPx(626);
            card4.setResIcon(R.mipmap.aa_paishe_guige);
            listMore.add(card4);

            Card card5 = new Card();
            card5.setName("普通话水平测试");
            card5.setId(50);
            card5.setwPx(390);
            card5.sethPx(569);
            card5.setW(33);
            card5.setH(48);
            card5.setResIcon(R.mipmap.aa_paishe_guige);
            listMore.add(card5);

            Card card6 = new Card();
            card6.setName("教师资格证");
            card6.setId(15);
            card6.setW(25);
            card6.setH(35);
            card6.setwPx(295);
            card6.sethPx(413);
            card6.setResIcon(R.mipmap.aa_paishe_guige);
            listMore.add(card6);

            Card card7 = new Card();
            card7.setName("简历照片（一寸）");
            card7.setId(18);
            card7.setW(25);
            card7.setH(35);
            card7.setwPx(295);
            card7.sethPx(413);
            card7.setResIcon(R.mipmap.aa_paishe_guige);
            listMore.add(card7);

            Card card8 = new Card();
            card8.setName("五寸");
            card8.setId(19);
            card8.setW(89);
            card8.setH(127);
            card8.setwPx(1050);
            card8.sethPx(1499);
            card8.setResIcon(R.mipmap.aa_paishe_guige);
            listMore.add(card8);

            Card card9 = new Card();
            card9.setName("国考（二寸）");
            card9.setId(22);
            card9.setW(35);
            card9.setH(45);
            card9.setwPx(413);
            card9.sethPx(531);
            card9.setResIcon(R.mipmap.aa_paishe_guige);
            listMore.add(card9);
        }
        return listMore;
    }

    /**
     * Four half-body sizes, ordered by W from largest to smallest (89, 76, 54, 25). Each repeats
     * the four size values of the matching entry in getListOne under a 半身照 name.
     */
    public static List<Card> getListPosture(){
        if (listPosture == null) {
            listPosture = new ArrayList<>();
            Card card = new Card();
            card.setName("半身照五寸");
            card.setId(19);
            card.setW(89);
            card.setH(127);
            card.setwPx(1050);
            card.sethPx(1499);
            card.setResIcon(R.mipmap.aa_paishe_guige);
            listPosture.add(card);

            Card card1 = new Card();
            card1.setName("半身照四寸");
            card1.setId(20);
            card1.setW(76);
            card1.setH(102);
            card1.setwPx(898);
            card1.sethPx(1205);
            card1.setResIcon(R.mipmap.aa_paishe_guige);
            listPosture.add(card1);

            Card card2 = new Card();
            card2.setName("半身照三寸");
            card2.setId(19);
            card2.setW(54);
            card2.setH(84);
            card2.setwPx(649);
            card2.sethPx(991);
            card2.setResIcon(R.mipmap.aa_paishe_guige);
            listPosture.add(card2);

            Card card3 = new Card();
            card3.setName("半身照一寸");
            card3.setId(1);
            card3.setW(25);
            card3.setH(35);
            card3.setwPx(295);
            card3.sethPx(413);
            card3.setResIcon(R.mipmap.aa_paishe_guige);
            listPosture.add(card3);

        }
        return listPosture;
    }

    /**
     * Six Posture objects, each built with 0 as the first argument and two mipmap ids. Apart from
     * the images, that first argument is what sets these apart from the getListPostureNv entries,
     * which pass 1.
     */
    public static List<Posture> getListPostureNan(){
        if (listPostureNan == null) {
            listPostureNan = new ArrayList<>();
            Posture posture1 = new Posture(0, R.mipmap.aa_xingxiang_pose_nan_3_1, R.mipmap.aa_xingxiang_pose_nan_2_1);
            listPostureNan.add(posture1);
            Posture posture2 = new Posture(0, R.mipmap.aa_xingxiang_pose_nan_3_2, R.mipmap.aa_xingxiang_pose_nan_1_2);
            listPostureNan.add(posture2);
            Posture posture3 = new Posture(0, R.mipmap.aa_xingxiang_pose_nan_3_3, R.mipmap.aa_xingxiang_pose_nan_1_3);
            listPostureNan.add(posture3);
            Posture posture4 = new Posture(0, R.mipmap.aa_xingxiang_pose_nan_3_4, R.mipmap.aa_xingxiang_pose_nan_1_4);
            listPostureNan.add(posture4);
            Posture posture5 = new Posture(0, R.mipmap.aa_xingxiang_pose_nan_3_5, R.mipmap.aa_xingxiang_pose_nan_1_5);
            listPostureNan.add(posture5);
            Posture posture6 = new Posture(0, R.mipmap.aa_xingxiang_pose_nan_3_6, R.mipmap.aa_xingxiang_pose_nan_1_6);
            listPostureNan.add(posture6);
        }
        return listPostureNan;
    }

    /**
     * Built like getListPostureNan but with 1 as the first argument and the nv image set. Both
     * lists hold six entries, so an index valid for one is valid for the other.
     */
    public static List<Posture> getListPostureNv(){
        if (listPostureNv == null) {
            listPostureNv = new ArrayList<>();
            Posture posture1 = new Posture(1, R.mipmap.aa_xingxiang_pose_nv_3_1, R.mipmap.aa_xingxiang_pose_nv_2_1);
            listPostureNv.add(posture1);
            Posture posture2 = new Posture(1, R.mipmap.aa_xingxiang_pose_nv_3_2, R.mipmap.aa_xingxiang_pose_nv_2_2);
            listPostureNv.add(posture2);
            Posture posture3 = new Posture(1, R.mipmap.aa_xingxiang_pose_nv_3_3, R.mipmap.aa_xingxiang_pose_nv_2_3);
            listPostureNv.add(posture3);
            Posture posture4 = new Posture(1, R.mipmap.aa_xingxiang_pose_nv_3_4, R.mipmap.aa_xingxiang_pose_nv_2_4);
            listPostureNv.add(posture4);
            Posture posture5 = new Posture(1, R.mipmap.aa_xingxiang_pose_nv_3_5, R.mipmap.aa_xingxiang_pose_nv_2_5);
            listPostureNv.add(posture5);
            Posture posture6 = new Posture(1, R.mipmap.aa_xingxiang_pose_nv_3_6, R.mipmap.aa_xingxiang_pose_nv_2_6);
            listPostureNv.add(posture6);
        }
        return listPostureNv;
    }

    /**
     * Uses an early return instead of an if block around the build, with the same effect: the
     * first call fills six ColorEntity objects, and later calls get the stored list back.
     */
    public static List<ColorEntity> getColorData() {
        if (colorEntityList != null) {
            return colorEntityList;
        }
        colorEntityList = new ArrayList<>();

        // Each colour carries a background mipmap, a lowercase code string, a display name, a
        // check flag and a colour string in #rrggbb form. Here the code is white and the value is
        // #ffffff.
        ColorEntity colorEntity0 = new ColorEntity();
        colorEntity0.setBg(R.mipmap.aa_edit_bgcolor_2);
        colorEntity0.setColorArguCode("white");
        colorEntity0.setName("白色");
        colorEntity0.setCheck(false);
        colorEntity0.setColor("#ffffff");
        colorEntityList.add(colorEntity0);

        ColorEntity colorEntity2 = new ColorEntity();
        colorEntity2.setBg(R.mipmap.aa_edit_bgcolor_3);
        colorEntity2.setColorArguCode("red");
        colorEntity2.setName("红色");
        colorEntity2.setCheck(false);
        colorEntity2.setColor("#b82b24");
        colorEntityList.add(colorEntity2);

        // Variable numbers don't follow list order; colorEntity2 is added before colorEntity1. By
        // add order the codes run white, red, blue, red_gradual, gray_gradual, blue_gradual, and
        // the mipmap suffixes (2, 3, 1, 6, 4, 5) are not in sequence either.
        ColorEntity colorEntity1 = new ColorEntity();
        colorEntity1.setBg(R.mipmap.aa_edit_bgcolor_1);
        colorEntity1.setColorArguCode("blue");
        colorEntity1.setName("蓝色");
        colorEntity1.setCheck(false);
        colorEntity1.setColor("#4e80da");
        colorEntityList.add(colorEntity1);

        // The gradual codes still get a single #rrggbb value. This one, #d83933, is higher than
        // red's #b82b24 in every channel (d8 > b8, 39 > 2b, 33 > 24).
        ColorEntity colorEntity5 = new ColorEntity();
        colorEntity5.setBg(R.mipmap.aa_edit_bgcolor_6);
        colorEntity5.setColorArguCode("red_gradual");
        colorEntity5.setName("红色渐变");
        colorEntity5.setCheck(false);
        colorEntity5.setColor("#d83933");
        colorEntityList.add(colorEntity5);

        ColorEntity colorEntity3 = new ColorEntity();
        colorEntity3.setBg(R.mipmap.aa_edit_bgcolor_4);
        colorEntity3.setColorArguCode("gray_gradual");
        colorEntity3.setName("灰色渐变");
        colorEntity3.setCheck(false);
        colorEntity3.setColor("#dddddd");
        colorEntityList.add(colorEntity3);

        ColorEntity colorEntity4 = new ColorEntity();
        colorEntity4.setBg(R.mipmap.aa_edit_bgcolor_5);
        colorEntity4.setColorArguCode("blue_gradual");
        colorEntity4.setName("蓝色渐变");
        // This is the only entry set to true, so on a freshly built list blue_gradual is the one
        // colour flagged. Because the list and its objects are cached, any flag changes callers
        // make persist after the call that made them.
        colorEntity4.setCheck(true);
        colorEntity4.setColor("#7daff9");
        colorEntityList.add(colorEntity4);

        return colorEntityList;
    }
}
