/*
 * Reads the videos a VideoViewModel exposes and checks that updateLike is stored. getAllVideos
 * returns a flow, and first() takes one snapshot of it. The like change is checked by re-reading
 * fresh snapshots, because it does not land on the test thread right away.
 */
package com.dev.module_social_security_zz.viewmodel

import androidx.test.core.app.ApplicationProvider
import com.example.module_lzq_shuiwutwo.activity.idleUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoViewModelTest {

    @Test
    fun videosAreReadAndALikeIsStored() {
        val model = VideoViewModel(ApplicationProvider.getApplicationContext())
        val videos = runBlocking { model.getAllVideos().first() }
        assertEquals(listOf("社保卡怎么激活", "手机上查询社保缴费", "异地就医备案演示"), videos.map { it.title })
        assertEquals("http://content.example/app-static/video/2.mp4", videos[1].url)

        model.updateLike(videos[1].id, videos[1].like + 1)
        // Polls a new snapshot each time until the second video's like count has grown by exactly
        // one.
        idleUntil { runBlocking { model.getAllVideos().first() }[1].like == videos[1].like + 1 }
    }
}
