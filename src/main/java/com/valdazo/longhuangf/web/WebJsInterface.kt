/*
 * Declares WebJsInterface as an empty class with no members.
 */
package com.valdazo.longhuangf.web

class WebJsInterface
