package com.bw.wftapi.operator;

/**
 * A carrier's portal login: login returns the carrier's result code (1000/2000/3000 success),
 * logout 1 on success.
 */
public interface Operator {

	int login(String name, String password);

	int logout(String logoutUrl);

	String getLogoutUrl();
}
