package com.pingan.pinganwificore.service.response;

import com.pingan.pinganwificore.service.ServiceResponse;

/**
 * The cards the server gives the session: cardInfos is a DesEde-encrypted JSON array of
 * GetCardResponse. code "602" means the session is not logged in.
 */
public class GetCardInfoResponse extends ServiceResponse {

	private static final long serialVersionUID = 1L;

	public String cardInfos;
}
