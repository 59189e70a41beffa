package com.elvenor.app.http;

import com.elvenor.model.UserModel;

import java.util.List;

/**
 * Reply envelope: {"status":{"code","desc"},"result":{...}}. JoVolley2 fills result according to
 * the request's "tag": "object" gives data, "list" gives rows, no tag maps the fields below.
 */
public class ApiResponse2<T> {

    public Status status;

    public Result result;

    public class Result {
        public T data;
        public List<T> rows;
        public int page;
        public int total;
        public String records;
        public String isred;
        public UserModel UserEntity;
        public String Token;
    }

    public static class Status {
        /**
         * 0 成功, 2 未登录或登录已失效
         */
        public int code;
        public String desc;
    }
}
