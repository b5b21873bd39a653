/*
 * Gives the UI news data as cold Flows whose work runs on the IO dispatcher. One reads news rows
 * by classify from the database and maps them to News. The other downloads a text resource and
 * parses it as a JSON array of strings. Nothing runs until a flow is collected, and each
 * collection repeats the query or the download.
 */
package com.dev.module_social_security_zz.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.dev.module_social_security_zz.db.MyDatabase
import com.dev.module_social_security_zz.model.News
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.IOException
import java.net.URL

class NewsViewModel(context: Application) : AndroidViewModel(context) {

    private val newsDao = MyDatabase.getInstance(context).newsDao()

    fun getNewsByType(type: String): Flow<List<News>> {
        return flow {
            val datas = newsDao.getNewsByType(type)
            emit(datas.map { it.toNews() })
        }.flowOn(Dispatchers.IO)
    }


    fun readUrl(urlString: String) : Flow<List<String>> {
        return flow {
            // Network read on IO. A failed read gives an empty body, so the fallback below.
            val data = try {
                String(URL(urlString).readBytes(), Charsets.UTF_8)
            } catch (e: IOException) {
                ""
            }
            // A body that does not start with '[' yields a list with one empty string, never an
            // empty list.
            if (data.startsWith("[")) {
                val result = Gson().fromJson(data, object : TypeToken<List<String>>() {}.type) as List<String>
                emit(result)
            } else {
                emit(listOf(""))
            }
        }.flowOn(Dispatchers.IO)

    }
}
