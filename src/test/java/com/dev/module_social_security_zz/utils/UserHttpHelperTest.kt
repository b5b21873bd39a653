/*
 * Checks UserHttpHelper's goods-list call against the local test server, including its failure
 * codes. goods re-inits the helper with a base URL, fires getGoodsListTimes and blocks on a latch
 * until the callback returns a success flag and a ReqResult. In these tests status code 1 marks
 * success. Code 3 marks a failed request while the network is up, and code 2 a failure with no
 * active network.
 */
package com.dev.module_social_security_zz.utils

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.dev.module_social_security_zz.model.GoodList
import com.dordevio.android.lib.base.entity.ReqResult
import com.google.gson.Gson
import com.torvato.lib_base.TestHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UserHttpHelperTest {

    private val app = ApplicationProvider.getApplicationContext<Context>()

    /** Asks for the goods list the way the preview does (token "", channel 1) and waits for the answer. */
    private fun goods(base: String): Pair<Boolean, ReqResult> {
        // Each call re-runs init, so the base given here replaces any base set earlier.
        UserHttpHelper.init(app, base)
        val done = CountDownLatch(1)
        var answer: Pair<Boolean, ReqResult>? = null
        UserHttpHelper.getGoodsListTimes("", 1) { success, result -> answer = success to result; done.countDown() }
        // The callback may come on another thread; the latch waits up to 10 seconds and fails the
        // test if nothing arrives.
        assertTrue(done.await(10, TimeUnit.SECONDS))
        return answer!!
    }

    @Test
    fun goodsListComesFromTheServer() {
        // serverUrl is set before goods is called because the base passed in is built from it plus
        // "v1/".
        UserHttpHelper.serverUrl = "http://127.0.0.1:${TestHost.server.port()}/api/"
        val (success, result) = goods(UserHttpHelper.serverUrl + "v1/")
        assertTrue(success)
        assertEquals(1, result.statusCode)
        assertEquals(1, result.serverResult.code)
        val gson = Gson()
        // serverResult.data is untyped, so it is turned back into JSON and parsed as GoodList to
        // read typed fields.
        val list = gson.fromJson(gson.toJson(result.serverResult.data), GoodList::class.java).list
        assertEquals(listOf("证件照单次", "证件照十次"), list.map { it.goods_name })
        assertEquals(19.9f, list[1].goods_price)
    }

    @Test
    fun failedRequestIsTimeoutWithNetworkAndNoNetworkWithout() {
        // The server does not serve this path, so the request fails while the network still counts
        // as up.
        val missing = "http://127.0.0.1:${TestHost.server.port()}/api/none/"
        assertEquals(false to 3, goods(missing).let { it.first to it.second.statusCode })

        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network info, the same failing request reports status 2 instead of 3.
        shadowOf(cm).setActiveNetworkInfo(null)
        val (success, result) = goods(missing)
        assertFalse(success)
        assertEquals(2, result.statusCode)
    }
}
