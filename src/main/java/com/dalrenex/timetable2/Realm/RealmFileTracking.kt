/*
 * Sends analytics events about the Realm database, packing values into a Bundle under a fixed
 * event name for each method. Most methods only forward sizes that the caller measured. Two
 * methods read the default Realm configuration themselves to measure the file on disk. The object
 * holds no state, so calls can come in any order.
 */
package com.dalrenex.timetable2.Realm

import android.os.Bundle
import androidx.core.os.bundleOf
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.util.L
import io.realm.Realm
import java.io.File

object RealmFileTracking {

    //realm configure 여부 및 파일 크기가 없을 때 전송하는 값
    private const val REALM_FILE_IS_CONFIGURED = 0
    /**
     * Sent as is_configured when no default Realm configuration exists; a configured Realm sends
     * 0.
     */
    private const val REALM_FILE_IS_NOT_CONFIGURED = 1
    /**
     * Used as file_size when the Realm file is missing or its length can't be read.
     */
    private const val REALM_FILE_NO_SIZE = -1

    //timetable list를 삭제하고 남은 res size
    fun trackingDelRealmAfterTimetableListSize(resSize: Int) {
        TSApplication.sendFirebaseLogEvent("realm_del_timetable_list_res_event", bundleOf("res_size" to resSize))
    }
    //timetable info를 삭제하고 남은 res size
    fun trackingDelRealmAfterTimetableInfoSize(resSize: Int) {
        TSApplication.sendFirebaseLogEvent("realm_del_timetable_info_res_event", bundleOf("res_size" to resSize))
    }

    fun trackingRealmInitAfterDestroySize() {

        // If there is no default configuration, nothing is sent. Any exception while reading the
        // path or length is only logged, not rethrown.
        val bundle = Bundle()
        try{
            val configuration = Realm.getDefaultConfiguration()
            configuration?.let {
                // File.length() gives 0 for a missing file, so here a deleted file reports 0
                // rather than the -1 marker.
                bundle.putLong("file_size", File(configuration.path).length())
                TSApplication.sendFirebaseLogEvent("realm_file_init_destroy_size_event", bundle)
            }
        }
        catch (e:Exception){
            L.e("realm file send init exception")
        }

    }


    fun trackingRealmDeleteSizeOverLimit(fileSize: Long) {
        TSApplication.sendFirebaseLogEvent("realm_file_delete_event", bundleOf("file_size" to fileSize))
    }

    //평균 파일 사용량 전송
    fun trackingRealmFileSize(fileSize : Long){
        TSApplication.sendFirebaseLogEvent("realm_file_usual_size_event", bundleOf("file_size" to fileSize))
    }



    //평균 파일 사용량 전송
    fun trackingSplashRealmFileSize(fileSize : Long){

        TSApplication.sendFirebaseLogEvent("realm_file_splash_usual_size_event", bundleOf("file_size" to fileSize))

    }

    //최신 room, realm file size 업데이트
    fun trackingDailyDbSize(realmSize : Long, roomSize : Long){
        TSApplication.sendFirebaseLogEvent("daily_db_filesize", bundleOf("realm_file_size" to realmSize, "room_file_size" to roomSize))
    }


    fun trackingAboutRealmException(exceptionName: String?){

        val bundle= Bundle()
        //realm Configure 여부 확인
        if(Realm.getDefaultConfiguration() != null){
            val configuration = Realm.getDefaultConfiguration()
            configuration?.let{
                //사용자 아이디 전송
                bundle.putLong("user_id", Manager.User.userId)
                bundle.putInt("is_configured", REALM_FILE_IS_CONFIGURED)

                //schema version 전송
                bundle.putLong("schema_version", configuration.schemaVersion)

                //앱 버전 전송
                bundle.putInt("app_version", 61101900)



                //exception name이 파라미터로 들어온다면 전송
                exceptionName?.let{
                    bundle.putString("exception_name", exceptionName)
                }

                //realm file size 전송
                try {
                    val realmFile = File(configuration.path)
                    if (realmFile.exists()) {
                        bundle.putLong("file_size", realmFile.length())
                    }
                    //파일이 없을 경우
                    else {
                        // file_size is stored as a Long when the length is read, but as an Int for
                        // the -1 marker, so its bundle type depends on the case.
                        bundle.putInt("file_size", REALM_FILE_NO_SIZE)
                    }
                }
                //파일 크기를 읽지 못한 경우
                catch (e: Exception) {
                    bundle.putInt("file_size", REALM_FILE_NO_SIZE)
                }
                TSApplication.sendFirebaseLogEvent("realm_exception_event",bundle)
            }
        }
        else{
            bundle.putInt("is_configured", REALM_FILE_IS_NOT_CONFIGURED)
            TSApplication.sendFirebaseLogEvent("realm_exception_event", bundle)
        }

    }
    fun realmTableInitTracking(tableName : String){
        // The table name becomes part of the event name itself, e.g. table Foo gives
        // realm_table_init_failed_Foo, and no parameters are attached.
        TSApplication.sendFirebaseLogEvent("realm_table_init_failed_$tableName", null as Bundle?)
    }



}
