/*
 * Holds the contact and message values that FeedbackActivity binds to its form.
 */
package com.dalretec.doctor.module.user.feedback;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

public class FeedbackModel extends ObservableModel {
    public String contact;
    public String message;
}
