/*
 * Carries no settings; it is only passed through to the adapter's init2.
 */
package com.dalretec.doctor.image.options;

public class ImageLoaderConfig {
}
