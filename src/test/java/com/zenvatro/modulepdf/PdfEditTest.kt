/*
 * Robolectric tests of the PDF viewer and editor, with PdfRenderer served by ShadowPdfRenderer and
 * documents supplied by TestMediaStore. Each test opens a route through open(), which lets ARouter
 * start the activity and relaunches that intent under ActivityScenario, then waits in loaded()
 * until both pages are bound. Touches are sent by stroke() and clicks by click(), which idle the
 * main looper around them. Edits are checked on the PaintUtils singleton for page 0, and saving is
 * checked on the PDF that the store's insert creates.
 */
package com.zenvatro.modulepdf

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvevo.common.viewModel.BaseViewModelActivity2
import com.github.galdenex.wblib.utils.PaintUtils
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import com.zenvatro.lib_pdf_editor.utils.CacheUtils
import com.zenvatro.lib_pdf_editor.widget.PdfItemView
import com.zenvatro.modulepdf.TestMediaStore.Companion.waitFor
import com.zenvatro.modulepdf.databinding.ActivtyPdfEditLayoutBinding
import com.zenvatro.modulepdf.model.PdfEditModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** The viewer and editor, opened by route: pages, password, pen, eraser, text, undo/redo, save. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class PdfEditTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val store = TestMediaStore.install()
    /**
     * A getter, so every use reads PaintUtils.getInstance() afresh rather than keeping one
     * captured at construction.
     */
    private val paint get() = PaintUtils.getInstance()

    private fun open(route: String, uri: String, block: (BaseViewModelActivity2<PdfEditModel, ActivtyPdfEditLayoutBinding>) -> Unit) {
        // navigation() starts the activity from the application, so the intent is taken from the
        // app's next started activity and launched again under a scenario; use() closes the
        // scenario after block runs.
        ARouter.getInstance().build("/pdfedit/route/$route").withString("fileUri", uri).navigation()
        ActivityScenario.launch<BaseViewModelActivity2<PdfEditModel, ActivtyPdfEditLayoutBinding>>(shadowOf(app).nextStartedActivity).use { it.onActivity(block) }
    }

    private fun click(view: View) {
        // One second of fake time passes first, so posts delayed up to then run before the click;
        // the idle after it runs what the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id)!!

    private fun page(b: ActivtyPdfEditLayoutBinding, i: Int) =
        (b.rvPdfView.layoutManager as LinearLayoutManager).findViewByPosition(i)!!.findViewById<PdfItemView>(com.zenvatro.lib_pdf_editor.R.id.ivPdfItemView)!!

    private fun stroke(view: View) {
        val t = SystemClock.uptimeMillis()
        // Down, move and up along the diagonal from (20,20) to (200,200), all sharing one down
        // time and event time.
        listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 120f, MotionEvent.ACTION_UP to 200f).forEach { (a, x) ->
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, a, x, x, 0))
        }
    }

    /**
     * Two items because addPdf makes two pages by default; childCount > 0 also requires a row to
     * be laid out.
     */
    private fun loaded(b: ActivtyPdfEditLayoutBinding) = waitFor { b.rvPdfView.adapter!!.itemCount == 2 && b.rvPdfView.childCount > 0 }

    @Test
    fun bothRoutesOpenThePdfAndRenderItsPages() {
        val uri = store.addPdf("plain.pdf").toString()
        listOf("ACTIVITY_PDF_EDIT", "ACTIVITY_PREVIEW_AND_EDIT").forEach { route ->
            open(route, uri) {
                loaded(it.binding)
                it.model.pathList.forEach { p -> assertTrue(File(p.path).length() > 0) }
                assertEquals(it.model.pathList[0].height, page(it.binding, 0).height)
            }
        }
    }

    @Test
    fun wrongPasswordSaysSoAndTheRightOneUnlocks() {
        val uri = store.addPdf("locked.pdf", password = "1234").toString()
        open("ACTIVITY_PDF_EDIT", uri) {
            // 0000 does not match the 1234 the file was protected with, so the activity is
            // expected to toast and finish.
            dialogText(com.zenvatro.modulepdf.R.id.tvContent).text = "0000"
            click(dialogText(R.id.tvConfirm))
            assertEquals("密码不正确", TestMediaStore.toast())
            assertTrue(it.isFinishing)
        }
        open("ACTIVITY_PDF_EDIT", uri) {
            (dialogText(R.id.tvContent) as EditText).setText("1234")
            click(dialogText(R.id.tvConfirm))
            loaded(it.binding)
        }
    }

    @Test
    fun editDrawsErasesAddsTextAndUndoes() {
        open("ACTIVITY_PDF_EDIT", store.addPdf("edit.pdf").toString()) {
            val b = it.binding
            loaded(b)
            val board = page(b, 0).boardView
            // This stroke comes before edit mode is switched on, so page 0 must still have no
            // saved points.
            stroke(board)
            assertEquals("只在编辑模式下画", 0, paint.getPaintUtils(0).savePoints.size)
            // Child 1 of the action bar switches to edit mode, which changes the right menu's
            // label.
            click(b.myActionBar.getChildAt(1))
            assertEquals("完成", b.myActionBar.rightMenuName)
            // 第 4 个颜色、粗细 12 的画笔
            click(b.rvColorView.findViewHolderForAdapterPosition(3)!!.itemView)
            b.sizeSeekBar.progress = 12
            shadowOf(Looper.getMainLooper()).idle()
            stroke(page(b, 0).boardView)
            // The last saved point carries the colour of palette position 3, size 12 from the seek
            // bar, and no eraser flag.
            paint.getPaintUtils(0).savePoints.last().let { s ->
                assertEquals(0xFFFA7A4A.toInt(), s.color)
                assertEquals(12, s.size)
                assertFalse(s.isEraser)
            }
            click(b.clXiangPiView)
            stroke(page(b, 0).boardView)
            assertTrue(paint.getPaintUtils(0).savePoints.last().isEraser)
            // Two strokes are saved, pen then eraser: undo leaves 1 and redo brings back 2.
            click(b.ivCheXiao)
            assertEquals(1, paint.getPaintUtils(0).savePoints.size)
            click(b.ivChongZuo)
            assertEquals(2, paint.getPaintUtils(0).savePoints.size)

            // 文字：选颜色不改橡皮的颜色位置
            click(b.btnInputText)
            click(b.rvColorView.findViewHolderForAdapterPosition(5)!!.itemView)
            assertEquals(0, paint.eraserColorPosition)
            click(page(b, 0).tvAddText)
            (dialogText(R.id.tvContent) as EditText).setText("你好")
            click(dialogText(R.id.tvConfirm))
            // Text confirmed in the dialog becomes the single entry in page 0's text map, with the
            // colour of palette position 5, and adds one child to textEditView.
            paint.textPaintMap[0]!!.single().let { t -> assertEquals("你好", t.text); assertEquals(0xFFFFB211.toInt(), t.color) }
            assertEquals(1, page(b, 0).textEditView.childCount)
            // Undo and redo act on the text as well: 1, then 0, then 1 again.
            click(b.ivCheXiao)
            assertEquals(0, paint.textPaintMap[0]!!.size)
            click(b.ivChongZuo)
            assertEquals(1, paint.textPaintMap[0]!!.size)
        }
    }

    @Test
    fun saveStampsEditsIntoDownloadPdfWithoutAskingThePasswordAgain() {
        val uri = store.addPdf("sign.pdf", password = "1234")
        // 分享来源报出带上级目录的文件名：复制的副本仍在 PDF 缓存目录内
        store.names[android.content.ContentUris.parseId(uri)] = "../sign.pdf"
        open("ACTIVITY_PDF_EDIT", uri.toString()) {
            val b = it.binding
            (dialogText(R.id.tvContent) as EditText).setText("1234")
            click(dialogText(R.id.tvConfirm))
            loaded(b)
            click(b.myActionBar.getChildAt(1))
            stroke(page(b, 0).boardView)
            click(b.tvSave)
            // waitFor idles the looper until the latest dialog shows the saved notice; then the
            // shown dialogs that have a tvTitle view are counted, and the only one expected is the
            // password prompt from opening.
            waitFor { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvContent)?.text?.startsWith("文件已保存") == true }
            assertEquals("文件已保存到 Download/pdf", dialogText(R.id.tvContent).text)
            // 打开时输入过密码，保存不再询问
            assertEquals(1, ShadowDialog.getShownDialogs().count { d -> d.findViewById<View>(R.id.tvTitle) != null })
            // Only the last segment of the reported name is expected to survive: the copy is
            // sign.pdf directly in CacheUtils.pdfCachePath.
            assertTrue(File(CacheUtils.pdfCachePath, "sign.pdf").exists())
            // rows keeps insertion order, so its last value is the file the editor created through
            // insert while saving; its folder must be named pdf.
            val saved = store.rows.values.last().first
            assertEquals("pdf", saved.parentFile!!.name)
            PDDocument.load(saved).use { doc ->
                assertFalse(doc.isEncrypted)
                // The saved copy has no password. The stroke is expected as one XObject on the
                // first page and none on the second, and the first page keeps its own text from
                // addPdf.
                assertEquals(1, doc.getPage(0).resources.xObjectNames.count())
                assertEquals(0, doc.getPage(1).resources.xObjectNames.count())
                assertEquals("Page 1", PDFTextStripper().apply { endPage = 1 }.getText(doc).trim())
            }
        }
    }
}
