/*
 * Message type that carries no fields at all.
 */
package com.lee.module_base.base.rongCloud.ws.message;

public class ApplySoulCpMessage {

}
