/*
 * Empty base class that hybrid protocol models extend to inherit ObservableModel.
 */
package com.dalretec.doctor.lib.hybrid.protocol.model;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

public class BaseHybridMode extends ObservableModel {

}
