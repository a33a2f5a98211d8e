/*
 * Empty base class with no fields or methods of its own.
 */
package com.dalretec.doctor.net.controller.base;

public class BaseController {
}
