/*
 * Holds the login token, user id and user entity.
 */
package com.elvenor.model;

public class LoginResultModel {
    public String Token;
    public String UserId;
    public UserModel UserEntity;
}
