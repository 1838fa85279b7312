/*
 * Adds no fields or methods to BaseObj, so it carries only what BaseObj declares.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class NoReadMsgDetailObj extends BaseObj {
}
