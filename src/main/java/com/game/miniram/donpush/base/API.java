package com.game.miniram.donpush.base;

/**
 * The common part of a server answer: status, message and error code.
 */
public class API {
	public boolean status = false;
	public String error_msg = "";
	public int errorCode = 0;
}
