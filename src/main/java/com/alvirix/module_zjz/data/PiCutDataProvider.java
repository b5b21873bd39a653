/*
 * Loads photo-size presets from the type_size.json asset for one category key and turns each entry
 * into a Card. Results arrive through DataCallBack. It also builds and caches the fixed list of
 * background colours. getData uses getFileText for the raw JSON text.
 */
package com.alvirix.module_zjz.data;

import android.content.Context;

import com.alvirix.module_zjz.R;
import com.alvirix.module_zjz.entity.Card;
import com.alvirix.module_zjz.entity.ColorEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PiCutDataProvider {

    /**
     * Category labels; getData expects its type argument to match a key in type_size.json.
     */
    public static final String KSSX = "考试所需";
    public static final String ZYZG = "职业资格";
    public static final String LYQZ = "旅游签证";
    public static final String CGZC = "常规尺寸";
    public static final String SHCY = "生活常用";

    /*
     *  type: type_size.json 中的分类键
     * */

    public static void getData(Context context, String type, DataCallBack dataCallBack) {

        // No scheduler is applied, so parsing runs on the calling thread and onData fires before
        // getData returns.
        Observable.create(new ObservableOnSubscribe<List<Card>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Card>> emitter) throws Exception {

                List<Card> list = new ArrayList<>();

                // If the asset cannot be read this gets null, and building the JSONObject then
                // fails. The exception goes to the empty onError, so the callback is never called.
                String TopicRandomJson = getFileText(context, "type_size.json", "utf-8");
                JSONObject topicRandomObj = new JSONObject(TopicRandomJson);

                // A type key missing from the JSON throws here, with the same silent result: no
                // callback.
                JSONArray jsonArray = topicRandomObj.getJSONArray(type);

                for (int i = 0; i < jsonArray.length(); i++) {

                    String name = jsonArray.getJSONObject(i).getString("name");

                    // width and height are stored as the pixel size, and w and h as the size
                    // CardAdapter labels with "mm".
                    int width = jsonArray.getJSONObject(i).getInt("width");

                    int height = jsonArray.getJSONObject(i).getInt("height");

                    int w = jsonArray.getJSONObject(i).getInt("w");

                    int h = jsonArray.getJSONObject(i).getInt("h");

                    Card card = new Card();
                    card.sethPx(height);
                    card.setwPx(width);
                    card.setW(w);
                    card.setH(h);
                    card.setName(name);
                    list.add(card);
                }

                // Emits the whole list once, and only after every entry has parsed. A bad entry
                // loses all of them.
                emitter.onNext(list);
            }
        }).subscribe(new Observer<List<Card>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<Card> cards) {
                dataCallBack.onData(cards);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    public interface DataCallBack {
        void onData(List<Card> data);
    }


    /**
     * 读取assets文件夹里面文件的文本
     *
     * @param context
     * @param fileName 文件名(相对路径)
     * @param code     文件编码
     * @return 文件内容字符串
     */
    public static String getFileText(Context context, String fileName, String code) {
        try {
            // The buffer is sized from available() and filled by a single read, and the bytes are
            // then decoded with the given charset name.
            InputStream is = context.getAssets().open(fileName);
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);
            is.close();
            return new String(buffer, code);
        } catch (IOException e) {
            e.printStackTrace();
            // Returns null on any IOException, so callers must handle a null result.
            return null;
        }
    }


    /**
     * Cache of the colour list, built on the first call to getColorData and shared by every later
     * caller.
     */
    private static List<ColorEntity> colorEntityList;

    /**
     * The same list instance is returned on each call, so a change to one entry's check flag is
     * seen by all later callers.
     */
    public static List<ColorEntity> getColorData() {
        if (colorEntityList != null) {
            return colorEntityList;
        }
        colorEntityList = new ArrayList<>();

        // Each entry carries a thumbnail resource, a colour code string, a display name, a check
        // flag and a hex colour.
        ColorEntity colorA = new ColorEntity();
        colorA.setBg(R.mipmap.aa_yanse1);
        colorA.setColorArguCode("white");
        colorA.setName("白色");
        colorA.setCheck(false);
        colorA.setColor("#ffffff");
        colorEntityList.add(colorA);


        ColorEntity colorB = new ColorEntity();
        colorB.setBg(R.mipmap.aa_yanse2);
        colorB.setColorArguCode("red");
        colorB.setName("红色");
        colorB.setCheck(false);
        colorB.setColor("#b82b24");
        colorEntityList.add(colorB);

        ColorEntity colorC = new ColorEntity();
        colorC.setBg(R.mipmap.aa_yanse3);
        colorC.setColorArguCode("blue");
        colorC.setName("蓝色");
        colorC.setCheck(false);
        colorC.setColor("#4e80da");
        colorEntityList.add(colorC);

        ColorEntity colorD = new ColorEntity();
        colorD.setBg(R.mipmap.aa_yanse4);
        colorD.setColorArguCode("red_gradual");
        colorD.setName("红色渐变");
        colorD.setCheck(false);
        colorD.setColor("#d83933");
        colorEntityList.add(colorD);

        ColorEntity colorE = new ColorEntity();
        colorE.setBg(R.mipmap.aa_yanse5);
        colorE.setColorArguCode("gray_gradual");
        colorE.setName("灰色渐变");
        colorE.setCheck(false);
        colorE.setColor("#dddddd");
        colorEntityList.add(colorE);

        ColorEntity colorF = new ColorEntity();
        colorF.setBg(R.mipmap.aa_yanse6);
        colorF.setColorArguCode("blue_gradual");
        colorF.setName("蓝色渐变");
        // Blue gradient is the only entry that starts checked. It sits at index 5, while
        // ColorBgAdapter's own default index is 0.
        colorF.setCheck(true);
        colorF.setColor("#7daff9");
        colorEntityList.add(colorF);

        return colorEntityList;
    }

}
