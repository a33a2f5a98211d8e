/*
 * Receives the outcome of a single location request: a DRLocation or a failure.
 */
package com.dalretec.doctor.manager.location;

public interface LocationCallback {
     void onLocationReceived(DRLocation track);

     void onLocationFailed();
}
