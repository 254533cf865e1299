/*
 * Keeps one shared Play services location client and turns its asynchronous callbacks into
 * blocking calls. getInstance builds and connects the client on first use. getLocation and
 * getLastLocation check permission and then go through _getLocation. That method waits for the
 * connection, can request a fresh fix and wait on a semaphore, and finally reads the provider's
 * last known location. Connection and location callbacks are rebroadcast to Observable observers.
 */
package com.dalrenex.timetable2.v2.lockscreen.weather

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.dalrenex.timetable2.TSApplication
import java.util.Observable
import java.util.concurrent.Semaphore

/**
 * FusedLocationAPI
 * 1. connection 관리
 * 2. connection 및 observer : onConnected, onLocationChanged
 * */

class FusedLocation : Observable(), GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener{

     /**
      * Set only by getInstance on the shared instance; other instances keep null.
      */
     private var mLocationRequest: LocationRequest? = null

    /// 위치가 없을 경우 null을 리턴. 위치서비스 설정을 체크하고, 새로운 위치를 받기 위해 최대한 대기한다.
    /// 최대 대기시간은 1초
    fun getLocation(): Location? {
        val context = TSApplication.getGlobalApplicationContext()
        if (!checkLocationPermission(context))
            return null

        return if (isEnableLocationService) {
            _getLocation(false, 1000) //최대 대기시간: 1초
        }
        else if (getInstance() != null) {
            _getLocation(false, 1000) //최대 대기시간: 1초
        }
        else null
    }

    /// 위치가 없을 경우 null을 리턴. 위치서버스 설정을 체크하고, 마지막 위치를 바로 리턴
    fun getLastLocation(): Location? {
        val context = TSApplication.getGlobalApplicationContext()
        if (!checkLocationPermission(context))
            return null

        return if (isEnableLocationService) {
            // With lastKnownLocation true, the fresh request is skipped, so this returns the
            // cached fix or null after the connection wait alone.
            _getLocation(true, 0)
        }
        else if (getInstance() != null) {
            _getLocation(true, 0)
        }
        else null
    }

    //최대 대기시간: timeoutInMills
    private fun _getLocation(lastKnownLocation: Boolean = false, timeoutInMills: Long): Location? {
        // The result comes only from getLastLocation at the end; a fresh request only gives the
        // provider a chance to update that cached fix first.
        val location: Location? = null
        val context = TSApplication.getGlobalApplicationContext()
        if (!checkLocationPermission(context))
            return null

        if(!mGoogleApiClient!!.isConnected) {

            // Sleeping on the main thread would freeze the UI, so an unconnected client there
            // yields null at once.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return null
            }
            // Polls every 500 ms up to 20 times, so a background caller waits at most about 10 s;
            // an interrupted sleep does not count toward the limit.
            var timeOutCount = 20
            var count = 0
            while(!mGoogleApiClient!!.isConnected && count < timeOutCount){
                try {
                    Thread.sleep(500L)
                    count++
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
            if(!mGoogleApiClient!!.isConnected) {
                return null
            }
        }

        if(!lastKnownLocation){//request a fresh location update
            // With zero permits, acquire blocks until a location arrives or the timeout task
            // releases it.
            val semaphore = Semaphore(0)
            val handlerThread = HandlerThread("locationRequest")
            handlerThread.start()
            // Any Location notification releases the semaphore; the Bundle sent by onConnected is
            // ignored.
            this.addObserver { o, arg ->
                when (arg) {
                    is Location -> {
                        location?.latitude = arg.latitude
                        location?.longitude = arg.longitude
                        semaphore.release()
                    }
                }
            }
            // The request is issued from the handler thread so the listener callbacks have a
            // looper to run on while the caller blocks.
            Handler(handlerThread.looper).post {
                LocationServices.FusedLocationApi.requestLocationUpdates(
                    mGoogleApiClient,
                    mLocationRequest,
                    this
                )
            }

            // With getLocation's 1000 ms, the caller resumes after about one second at most, even
            // if no fix comes.
            Handler(handlerThread.looper).postDelayed({
                semaphore.release()
            }, timeoutInMills)

            try{
                semaphore.acquire()
            }
            catch(e: InterruptedException){
                e.printStackTrace()
            }
            // Runs whichever release came first.
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this)
            handlerThread.quit()
        }

        try {
            // Any exception here is logged and turned into null.
            return LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient)
        } catch (e: Exception){
            e.printStackTrace()
            return null
        }
    }


    private val isEnableLocationService : Boolean get() {
        val context = TSApplication.getGlobalApplicationContext()
        if (!checkLocationPermission(context))
            return false

        // Stays false unless the client is connected and reports location as available; a missing
        // client fails the !! and is caught below.
        var r = false
        try {
            if(mGoogleApiClient!!.isConnected)
                r = LocationServices.FusedLocationApi.getLocationAvailability(mGoogleApiClient).isLocationAvailable
        }catch (e: Exception){
            e.printStackTrace()
        }

        return r
    }

    private fun checkLocationPermission(context: Context) : Boolean{
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * setChanged must come first, or notifyObservers sends nothing.
     */
    override fun onConnected(bundle: Bundle?) {
        Log.i(TAG,"onConnected: "+ Thread.currentThread())
        //통신준비 완료
        setChanged()
        notifyObservers(bundle)
    }

    override fun onConnectionSuspended(i: Int) {
        Log.i(TAG,"onConnectionSuspended")
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        Log.i(TAG,"onConnectionFailed")
    }

    override fun onLocationChanged(location: Location) {
        Log.d(TAG,"onLocationChanged: "+Thread.currentThread())
        // Updates stop after the first fix, so each request yields at most one notification.
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        setChanged()
        notifyObservers(location)
    }

    companion object {
        private var instance: FusedLocation? = null
        private val LOCATION_UPDATE_INTERVAL = 0 // millisecond
        private val LOCATION_UPDATE_INTERVAL_FASTEST = 0 // millisecond
        private var mGoogleApiClient: GoogleApiClient? = null
        private val TAG = FusedLocation::class.java.simpleName

        /**
         * The first call creates the shared instance and client and starts connect(), which
         * completes later through onConnected; later calls return the same instance.
         */
        fun getInstance(): FusedLocation? {
            //instance initialization
            if (instance == null) {
                instance = FusedLocation()
                Log.d(TAG, "Initialize thread: "+Thread.currentThread())
                mGoogleApiClient = GoogleApiClient.Builder(TSApplication.getGlobalApplicationContext())
                    .addConnectionCallbacks(instance!!)
                    .addOnConnectionFailedListener(instance!!)
                    .addApi(LocationServices.API)
                    .build()

                Log.d(TAG, "Connect thread: "+Thread.currentThread())
                mGoogleApiClient?.connect()

                instance!!.mLocationRequest = LocationRequest()
                instance!!.mLocationRequest!!.setInterval(LOCATION_UPDATE_INTERVAL.toLong())
                instance!!.mLocationRequest!!.setFastestInterval(LOCATION_UPDATE_INTERVAL_FASTEST.toLong())
                instance!!.mLocationRequest!!.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            }

            return instance
        }

        /**
         * A timeout of 0 queues the release right after the update request on the same handler
         * thread. This waits for the connection but hardly at all for a fresh fix.
         */
        val location: Location? get() {
            return getInstance()!!._getLocation(false, 0)
        }
    }
}
