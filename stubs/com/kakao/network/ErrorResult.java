// Stand-in for the old Kakao SDK's ErrorResult (com.kakao.network), written from the app's calls: only the type is named.
package com.kakao.network;

public class ErrorResult {
}
