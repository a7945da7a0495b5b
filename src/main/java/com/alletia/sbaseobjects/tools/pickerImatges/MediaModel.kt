/*
 * Holds one picked media item as a location string, a status flag and an optional MIME type, and
 * can switch its location to a local cache file. The first value stays in originalUri.
 */
package com.alletia.sbaseobjects.tools.pickerImatges

import android.content.Context
import android.util.Log
import java.io.File

class MediaModel(var url:String, var status:Boolean,var mime:String?=null) {
    var originalUri:String = url
    var cachedFile:File?=null

    /**
     * Uses the cached file's absolute path once one is set, and otherwise falls back to url.
     */
    val actualUrl:String
    get()= cachedFile?.absolutePath?:url


    fun hasCache(context:Context):Boolean{
        // The cache lookup runs only while no cached file is set.
        if(cachedFile==null)autoFix(context)
        return cachedFile!=null && cachedFile!!.exists()
    }
    fun autoFix(context:Context){
        // On a non-null result, both cachedFile and url are replaced, so only originalUri keeps
        // the earlier location.
        url.imageToolsCacheFile(context)?.let { cachedFile = it; url = it.absolutePath }
        debug()
    }



    fun debug(){
        val exists = (cachedFile?.exists() ?:false)
        val len = cachedFile?.length()?:-1
        Log.i("MediaModel:","Cached file[$cachedFile] exists[$exists] size[$len]")


    }
}
