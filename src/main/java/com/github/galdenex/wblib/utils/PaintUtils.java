/*
 * Holds whiteboard editing state behind a lazily created singleton: one OperationUtils per page
 * index, per-page lists of SubtitleInfo text items, and the current pen, eraser and text settings.
 * Tool changes such as pen size, colour and eraser mode are pushed into every page already in
 * paintMap, while getters for unknown pages return fresh objects that are not stored. Text is
 * cached per page through addPageTextByPosition and deleteText, and a tap on a text box is
 * forwarded to the OperationListener. destroy drops the singleton; clear and clearText empty the
 * page and text maps separately.
 */
package com.github.galdenex.wblib.utils;

import com.github.galdenex.wblib.subtitle.SubtitleInfo;
import com.github.galdenex.wblib.widget.TextEditView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PaintUtils {
    /**
     * 编辑类型
     */
    public static final int EDIT_TYPE_PAINT = 0;

    public static final int EDIT_TYPE_TEXT = 1;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile PaintUtils instance;

    private int currentType = EDIT_TYPE_PAINT;

    public static PaintUtils getInstance() {
        // Checked once without the lock and again inside it, so two threads racing here create
        // only one instance.
        if (instance == null) {
            synchronized (PaintUtils.class) {
                if (instance == null) {
                    instance = new PaintUtils();
                }
            }
        }
        return instance;
    }

    private PaintUtils() {
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    private OperationListener operationListener;

    /**
     * Per-page drawing state keyed by page index, filled only through addBoardPaint.
     */
    private Map<Integer, OperationUtils> paintMap = new HashMap<>();

    /**
     * Counter behind getMakeId; it restarts at 0 only when destroy leads to a new instance.
     */
    private int makeId = 0;

    private int textColor = 0xff494949; //文字颜色
    /**
     * Text items per page index; deleteTextMap is only exposed by its getter and emptied by
     * clearText here.
     */
    private Map<Integer, List<SubtitleInfo>> textPaintMap = new HashMap<>();
    private Map<Integer, List<SubtitleInfo>> deleteTextMap = new HashMap<>();

    /**
     * 当前画笔尺寸
     */
    private int currentPenSize = 6;
    /**
     * 当前橡皮尺寸
     */
    private int currentEraserSize = 24;

    /**
     * 画笔颜色下标
     */
    private int penColorPosition;
    /**
     * 橡皮颜色下标
     */
    private int eraserColorPosition;

    /**
     * Public flag for callers; nothing in this class reads or writes it.
     */
    public boolean isEditor = false; //是否正在编辑页面

    public void addBoardPaint(int position, OperationUtils operationUtils) {
        // A second call for the same page is ignored, so the first OperationUtils registered keeps
        // its state.
        if (!paintMap.containsKey(position)) {
            paintMap.put(position, operationUtils);
        }
    }

    public OperationUtils getPaintUtils(int position) {
        if (paintMap.containsKey(position)) {
            return paintMap.get(position);
        }
        // The new OperationUtils is not put in paintMap, so later changes to it are not kept, and
        // setPaintSize and the other tool setters do not reach it.
        return new OperationUtils();
    }

    /**
     * 页面清理
     */
    public void clear() {
        // Only drops the per-page drawing state; text maps and pen settings remain.
        paintMap.clear();
    }

    public void clearText() {
        textPaintMap.clear();
        deleteTextMap.clear();
    }

    /**
     * 页面数据管理销毁
     */
    public void destroy() {
        // Only clears the static reference; the next getInstance builds an object with default
        // sizes and empty maps, while holders of the old one keep using it.
        instance = null;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    public int getCurrentType() {
        return currentType;
    }

    public List<SubtitleInfo> getPageTextByPosition(int position) {
        if (textPaintMap.containsKey(position)) {
            return textPaintMap.get(position);
        }
        // Unlike initPageTextData, this empty list is not stored, so items added to it are lost.
        return new ArrayList<>();
    }

    public Map<Integer, List<SubtitleInfo>> getTextPaintMap() {
        return textPaintMap;
    }

    public Map<Integer, OperationUtils> getPaintMap() {
        return paintMap;
    }

    public Map<Integer, List<SubtitleInfo>> getDeleteTextMap() {
        return deleteTextMap;
    }

    /**
     * 将本页文本保存到缓存中
     *
     * @param position  页码
     * @param subtitle 最后一次编辑字幕
     */
    public void addPageTextByPosition(int position, SubtitleInfo subtitle) {
        if (textPaintMap.containsKey(position)) {
            List<SubtitleInfo> list = textPaintMap.get(position);
            // indexOf uses SubtitleInfo.equals, so an item already listed is replaced in place:
            // saving b' for page list [a, b] gives [a, b'] when b' equals b.
            int indexOf = list.indexOf(subtitle);
            if (indexOf == -1) {
                list.add(subtitle);
            } else {
                list.set(indexOf, subtitle);
            }
        } else {
            List<SubtitleInfo> list = new ArrayList<>();
            list.add(subtitle);
            textPaintMap.put(position, list);
        }
    }

    /**
     * 删除文本
     *
     * @param position 页码
     * @param textInfo 待删除文本
     */
    public void deleteText(int position, SubtitleInfo textInfo) {
        if (textInfo == null) {
            return;
        }
        // -1 means no page and is ignored; a page with no cached list is also a no-op.
        if (position == -1) {
            return;
        }
        if (textPaintMap.containsKey(position)) {
            textPaintMap.get(position).remove(textInfo);
        }
    }

    /**
     * 提前加载页面文本
     *
     * @param position  页码
     */
    public void initPageTextData(int position) {
        // Stores an empty list up front so later getPageTextByPosition calls return this stored
        // list.
        if (!textPaintMap.containsKey(position)) {
            ArrayList<SubtitleInfo> list = new ArrayList<>();
            textPaintMap.put(position, list);
        }
    }

    /**
     * 用户点击文本输入框
     *
     * @param position 页码
     * @param editText 输入框
     */
    public void clickInputText(int position, TextEditView editText) {
        // Without a listener the tap is silently dropped.
        if (operationListener != null) {
            operationListener.clickEditText(position, editText);
        }
    }

    public int getMakeId() {
        // Post-increment: the first call returns 0, the next 1, and so on.
        return makeId++;
    }

    /**
     * 设置笔的尺寸
     *
     * @param penType
     */
    public void setPaintSize(int penType) {
        // Remembers the size for getCurrentPenSize and copies it into each page already in
        // paintMap; pages registered later are not touched here.
        setCurrentPenSize(penType);
        Iterator<Map.Entry<Integer, OperationUtils>> it = paintMap.entrySet().iterator();
        while (it.hasNext()) {
            OperationUtils operationUtils = it.next().getValue();
            operationUtils.mCurrentPenSize = penType;
        }
    }

    /**
     * 设置橡皮尺寸
     *
     * @param penType
     */
    public void setEraserSize(int penType) {
        setCurrentEraserSize(penType);
        Iterator<Map.Entry<Integer, OperationUtils>> it = paintMap.entrySet().iterator();
        while (it.hasNext()) {
            OperationUtils operationUtils = it.next().getValue();
            operationUtils.mCurrentEraserSize = penType;
        }
    }

    /**
     * 设置笔的颜色
     *
     * @param color 颜色值
     */
    public void setPaintColor(int color) {
        // No field here keeps the pen colour, so only pages already registered receive it.
        Iterator<Map.Entry<Integer, OperationUtils>> it = paintMap.entrySet().iterator();
        while (it.hasNext()) {
            OperationUtils operationUtils = it.next().getValue();
            operationUtils.mCurrentColor = color;
        }
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * 设置为橡皮
     */
    public void changeToEraser() {
        Iterator<Map.Entry<Integer, OperationUtils>> it = paintMap.entrySet().iterator();
        while (it.hasNext()) {
            OperationUtils operationUtils = it.next().getValue();
            // Writes 3 for eraser mode; changeToGriffy writes 1 back for the pen.
            operationUtils.mCurrentDrawType = 3;
        }
    }

    /**
     * 设置为笔
     */
    public void changeToGriffy() {
        Iterator<Map.Entry<Integer, OperationUtils>> it = paintMap.entrySet().iterator();
        while (it.hasNext()) {
            OperationUtils operationUtils = it.next().getValue();
            operationUtils.mCurrentDrawType = 1;
        }
    }

    public int getCurrentPenSize() {
        return currentPenSize;
    }

    public void setCurrentPenSize(int currentPenSize) {
        this.currentPenSize = currentPenSize;
    }

    public int getCurrentEraserSize() {
        return currentEraserSize;
    }

    public void setCurrentEraserSize(int currentEraserSize) {
        this.currentEraserSize = currentEraserSize;
    }

    public int getPenColorPosition() {
        return penColorPosition;
    }

    public void setPenColorPosition(int penColorPosition) {
        this.penColorPosition = penColorPosition;
    }

    public int getEraserColorPosition() {
        return eraserColorPosition;
    }

    public void setEraserColorPosition(int eraserColorPosition) {
        this.eraserColorPosition = eraserColorPosition;
    }


    /**
     * Implemented by the host to react to a tapped text box; set through setOperationListener and
     * called from clickInputText.
     */
    public interface OperationListener {
        void clickEditText(int position, TextEditView editText);
    }
}
