// Stand-in for the old Kakao SDK's UserProfile (com.kakao.usermgmt), written from the app's calls: only the type is named.
package com.kakao.usermgmt.response.model;

public class UserProfile {
}
