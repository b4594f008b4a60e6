// Stand-in for the InMobi SDK's banner error codes.
package com.inmobi.monetization;

public enum IMErrorCode { NO_FILL, NETWORK_ERROR, INTERNAL_ERROR, INVALID_REQUEST }
