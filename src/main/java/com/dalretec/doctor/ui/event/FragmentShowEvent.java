/*
 * Event object that carries the class name of a fragment that became visible; the name is fixed
 * when the event is built.
 */
package com.dalretec.doctor.ui.event;

/**
 * Fragment 对用户可见时发出的事件，带上该 Fragment 的类名。
 */
public class FragmentShowEvent {

    private String className;

    public FragmentShowEvent(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }
}
