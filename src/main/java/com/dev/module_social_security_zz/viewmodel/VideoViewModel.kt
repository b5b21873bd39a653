/*
 * Gives the UI access to stored videos: getAllVideos wraps a single DAO read in a Flow that runs
 * on the IO dispatcher, and updateLike writes a like value in a coroutine tied to this view
 * model's lifetime.
 */
package com.dev.module_social_security_zz.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.dev.module_social_security_zz.db.MyDatabase
import com.dev.module_social_security_zz.model.Video
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class VideoViewModel(context: Application) :
    AndroidViewModel(context) {
    private val videoDao = MyDatabase.getInstance(context).videoDao()

    fun getAllVideos(): Flow<List<Video>> {
        return flow {
            // The DAO is read once per collection, so later changes to the table are not pushed;
            // callers must collect again to see them.
            emit(videoDao.getAllVideos().map { it.toVideo() })
        }.flowOn(
            Dispatchers.IO
        )
    }

    fun updateLike(id: Int, like: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            videoDao.updateLike(id, like)
        }
    }
}
