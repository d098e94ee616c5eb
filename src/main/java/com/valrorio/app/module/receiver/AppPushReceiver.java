/*
 * An empty class with no members, superclass or behavior.
 */
package com.valrorio.app.module.receiver;

public class AppPushReceiver  {

}
