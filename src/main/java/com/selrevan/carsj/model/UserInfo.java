/*
 * Holds one user record as sixty-one public String fields, each with a plain getter and setter,
 * and one constructor that fills them all. Nothing is parsed or checked: values that read as
 * dates, counts, identifiers or marks are kept exactly as passed, so callers must convert them.
 * Because the fields are public, writing a field directly and calling its setter have the same
 * effect, and neither path has side effects. The class is Serializable with a fixed version number
 * and declares no equals, hashCode or toString, so instances compare by identity.
 */
package com.selrevan.carsj.model;

import java.io.Serializable;

/**
 * There is no no-argument constructor, so any code that creates an instance must supply all
 * sixty-one values in declaration order.
 */
public class UserInfo implements Serializable {
    /**
     * Deserialization restores fields from the stream without running their initializers, so a
     * field added after an object was written reads back as null, not the empty string; keeping
     * this value at 1L is what lets such older streams still load.
     */
    private static final long serialVersionUID = 1L; // 序列化有关，用于判断版本是否为本版本
    /**
     * Every field starts as the empty string, but the only constructor overwrites each one, so
     * these defaults never survive construction; a null argument leaves its field null.
     */
    public String OICQ = "";
    public String WeChat = "";
    public  String NickName = "";
    public  String CreateUserId = "";
    public String  PreviousVisit = "";
 public String  SinaOpenId = "";
 public String  DutyId = "";
 public String  RealName = "";
 public String  CreateDate = "";
 public String  EnabledMark = "";
 public String  WorkGroupId = "";
 public String  ModifyDate = "";
    public String DutyName = "";
    public String Birthday = "";
    public String Mobile = "";
    public String ModifyUserName = "";
    public String MSN = "";
    public String DepartmentId = "";
    public String OpenId = "";
    public String EnCode = "";
    public String SimpleSpelling = "";
    public String CheckOnLine = "";
    public String WeixinOpenId = "";
    public String DeleteMark = "";
    public String AllowStartTime = "";
    public String RoleId = "";
    public String AllowEndTime = "";
    public String CreateUserName = "";
    public String AnswerQuestion = "";
    public String Email = "";
    public String Gender = "";
    public String LockStartDate = "";
    public String ManagerId = "";
    public String AccId = "";
    public String SortCode = "";
    public String UserOnLine = "";
    public String ModifyUserId = "";
    public String Password = "";
    public String LockEndDate = "";
    public String Account = "";
    public String PostId = "";
    public String AccToken = "";
    public String Region = "";
    public String PostName = "";
    public String Manager = "";
    public String Question = "";
    public String LastVisit = "";
    public String QQOpenId = "";
    public String HeadIcon = "";
    public String OrganizeId = "";
    public String Description = "";
    public String QuickQuery = "";
    public String LogOnCount = "";
    public String UserId = "";
    public String SecurityLevel = "";
    public String Secretkey = "";
    public String FirstVisit = "";
    public String PhoneNumber = "";
    public String PostName2 = "";
    public String YaoQingCode = "";
    public String JinBi = "";

    /**
     * Parameters follow the field declaration order one for one; since all sixty-one are String,
     * the compiler cannot catch two swapped arguments, so a call must match this order exactly:
     * the first two arguments land in OICQ and WeChat, and the last in JinBi.
     */
    public UserInfo(String OICQ, String weChat, String nickName, String createUserId, String previousVisit, String sinaOpenId, String dutyId, String realName, String createDate, String enabledMark, String workGroupId, String modifyDate, String dutyName, String birthday, String mobile, String modifyUserName, String MSN, String departmentId, String openId, String enCode, String simpleSpelling, String checkOnLine, String weixinOpenId, String deleteMark, String allowStartTime, String roleId, String allowEndTime, String createUserName, String answerQuestion, String email, String gender, String lockStartDate, String managerId, String accId, String sortCode, String userOnLine, String modifyUserId, String password, String lockEndDate, String account, String postId, String accToken, String region, String postName, String manager, String question, String lastVisit, String QQOpenId, String headIcon, String organizeId, String description, String quickQuery, String logOnCount, String userId, String securityLevel, String secretkey, String firstVisit, String phoneNumber, String postName2, String yaoQingCode, String jinBi) {
        // OICQ, MSN and QQOpenId share their parameter's exact name, so they need this.; the other
        // assignments rely on the parameter starting with a lower-case letter, and renaming one to
        // match its field would turn it into a self-assignment that leaves the field at its empty
        // default.
        this.OICQ = OICQ;
        WeChat = weChat;
        NickName = nickName;
        CreateUserId = createUserId;
        PreviousVisit = previousVisit;
        SinaOpenId = sinaOpenId;
        DutyId = dutyId;
        RealName = realName;
        CreateDate = createDate;
        EnabledMark = enabledMark;
        WorkGroupId = workGroupId;
        ModifyDate = modifyDate;
        DutyName = dutyName;
        Birthday = birthday;
        Mobile = mobile;
        ModifyUserName = modifyUserName;
        this.MSN = MSN;
        DepartmentId = departmentId;
        OpenId = openId;
        EnCode = enCode;
        SimpleSpelling = simpleSpelling;
        CheckOnLine = checkOnLine;
        WeixinOpenId = weixinOpenId;
        DeleteMark = deleteMark;
        AllowStartTime = allowStartTime;
        RoleId = roleId;
        AllowEndTime = allowEndTime;
        CreateUserName = createUserName;
        AnswerQuestion = answerQuestion;
        Email = email;
        Gender = gender;
        LockStartDate = lockStartDate;
        ManagerId = managerId;
        AccId = accId;
        SortCode = sortCode;
        UserOnLine = userOnLine;
        ModifyUserId = modifyUserId;
        Password = password;
        LockEndDate = lockEndDate;
        Account = account;
        PostId = postId;
        AccToken = accToken;
        Region = region;
        PostName = postName;
        Manager = manager;
        Question = question;
        LastVisit = lastVisit;
        this.QQOpenId = QQOpenId;
        HeadIcon = headIcon;
        OrganizeId = organizeId;
        Description = description;
        QuickQuery = quickQuery;
        LogOnCount = logOnCount;
        UserId = userId;
        SecurityLevel = securityLevel;
        Secretkey = secretkey;
        FirstVisit = firstVisit;
        PhoneNumber = phoneNumber;
        PostName2 = postName2;
        YaoQingCode = yaoQingCode;
        JinBi = jinBi;
    }

    /**
     * Each getter returns the stored reference unchanged, which is null if null was passed in; an
     * empty string means only that an empty value was supplied.
     */
    public String getOICQ() {
        return OICQ;
    }

    /**
     * Each setter stores its argument as given, with no trimming, validation or notification, and
     * accepts null.
     */
    public void setOICQ(String OICQ) {
        this.OICQ = OICQ;
    }

    public String getWeChat() {
        return WeChat;
    }

    public void setWeChat(String weChat) {
        WeChat = weChat;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    public String getPreviousVisit() {
        return PreviousVisit;
    }

    public void setPreviousVisit(String previousVisit) {
        PreviousVisit = previousVisit;
    }

    public String getSinaOpenId() {
        return SinaOpenId;
    }

    public void setSinaOpenId(String sinaOpenId) {
        SinaOpenId = sinaOpenId;
    }

    public String getDutyId() {
        return DutyId;
    }

    public void setDutyId(String dutyId) {
        DutyId = dutyId;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    /**
     * Dates here and in ModifyDate, the lock and allow times and the visit fields are plain text;
     * this class fixes no format, so parsing and comparing them belongs to the caller.
     */
    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getEnabledMark() {
        return EnabledMark;
    }

    public void setEnabledMark(String enabledMark) {
        EnabledMark = enabledMark;
    }

    public String getWorkGroupId() {
        return WorkGroupId;
    }

    public void setWorkGroupId(String workGroupId) {
        WorkGroupId = workGroupId;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public String getDutyName() {
        return DutyName;
    }

    public void setDutyName(String dutyName) {
        DutyName = dutyName;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getModifyUserName() {
        return ModifyUserName;
    }

    public void setModifyUserName(String modifyUserName) {
        ModifyUserName = modifyUserName;
    }

    public String getMSN() {
        return MSN;
    }

    public void setMSN(String MSN) {
        this.MSN = MSN;
    }

    public String getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(String departmentId) {
        DepartmentId = departmentId;
    }

    public String getOpenId() {
        return OpenId;
    }

    public void setOpenId(String openId) {
        OpenId = openId;
    }

    public String getEnCode() {
        return EnCode;
    }

    public void setEnCode(String enCode) {
        EnCode = enCode;
    }

    public String getSimpleSpelling() {
        return SimpleSpelling;
    }

    public void setSimpleSpelling(String simpleSpelling) {
        SimpleSpelling = simpleSpelling;
    }

    public String getCheckOnLine() {
        return CheckOnLine;
    }

    public void setCheckOnLine(String checkOnLine) {
        CheckOnLine = checkOnLine;
    }

    public String getWeixinOpenId() {
        return WeixinOpenId;
    }

    public void setWeixinOpenId(String weixinOpenId) {
        WeixinOpenId = weixinOpenId;
    }

    /**
     * DeleteMark and EnabledMark are Strings, so which value counts as set is decided by callers,
     * who must compare with equals rather than ==.
     */
    public String getDeleteMark() {
        return DeleteMark;
    }

    public void setDeleteMark(String deleteMark) {
        DeleteMark = deleteMark;
    }

    public String getAllowStartTime() {
        return AllowStartTime;
    }

    /**
     * No check ties AllowStartTime to AllowEndTime, so a start later than the end is stored as is;
     * the same holds for LockStartDate and LockEndDate.
     */
    public void setAllowStartTime(String allowStartTime) {
        AllowStartTime = allowStartTime;
    }

    public String getRoleId() {
        return RoleId;
    }

    public void setRoleId(String roleId) {
        RoleId = roleId;
    }

    public String getAllowEndTime() {
        return AllowEndTime;
    }

    public void setAllowEndTime(String allowEndTime) {
        AllowEndTime = allowEndTime;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public String getAnswerQuestion() {
        return AnswerQuestion;
    }

    public void setAnswerQuestion(String answerQuestion) {
        AnswerQuestion = answerQuestion;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getLockStartDate() {
        return LockStartDate;
    }

    public void setLockStartDate(String lockStartDate) {
        LockStartDate = lockStartDate;
    }

    public String getManagerId() {
        return ManagerId;
    }

    public void setManagerId(String managerId) {
        ManagerId = managerId;
    }

    public String getAccId() {
        return AccId;
    }

    public void setAccId(String accId) {
        AccId = accId;
    }

    /**
     * SortCode is text, so ordering on it directly is lexical: "10" sorts before "9" unless
     * callers parse it first.
     */
    public String getSortCode() {
        return SortCode;
    }

    public void setSortCode(String sortCode) {
        SortCode = sortCode;
    }

    public String getUserOnLine() {
        return UserOnLine;
    }

    public void setUserOnLine(String userOnLine) {
        UserOnLine = userOnLine;
    }

    /**
     * PhoneNumber and Mobile are separate fields with separate setters; setting one never changes
     * the other.
     */
    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getModifyUserId() {
        return ModifyUserId;
    }

    public void setModifyUserId(String modifyUserId) {
        ModifyUserId = modifyUserId;
    }

    public String getPassword() {
        return Password;
    }

    /**
     * The value is kept exactly as the caller passed it, and because the field is not transient it
     * is written out with the rest of the object on serialization, as are Secretkey and AccToken.
     */
    public void setPassword(String password) {
        Password = password;
    }

    public String getLockEndDate() {
        return LockEndDate;
    }

    public void setLockEndDate(String lockEndDate) {
        LockEndDate = lockEndDate;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getPostId() {
        return PostId;
    }

    public void setPostId(String postId) {
        PostId = postId;
    }

    public String getAccToken() {
        return AccToken;
    }

    public void setAccToken(String accToken) {
        AccToken = accToken;
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String region) {
        Region = region;
    }

    public String getPostName() {
        return PostName;
    }

    public void setPostName(String postName) {
        PostName = postName;
    }

    public String getManager() {
        return Manager;
    }

    public void setManager(String manager) {
        Manager = manager;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getLastVisit() {
        return LastVisit;
    }

    public void setLastVisit(String lastVisit) {
        LastVisit = lastVisit;
    }

    public String getQQOpenId() {
        return QQOpenId;
    }

    public void setQQOpenId(String QQOpenId) {
        this.QQOpenId = QQOpenId;
    }

    public String getHeadIcon() {
        return HeadIcon;
    }

    public void setHeadIcon(String headIcon) {
        HeadIcon = headIcon;
    }

    public String getOrganizeId() {
        return OrganizeId;
    }

    public void setOrganizeId(String organizeId) {
        OrganizeId = organizeId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getQuickQuery() {
        return QuickQuery;
    }

    public void setQuickQuery(String quickQuery) {
        QuickQuery = quickQuery;
    }

    /**
     * The count is text, so an increment needs parsing first: Integer.parseInt("4") + 1 gives 5,
     * which must be stored back as "5"; an empty or non-numeric value makes parseInt throw
     * NumberFormatException.
     */
    public String getLogOnCount() {
        return LogOnCount;
    }

    public void setLogOnCount(String logOnCount) {
        LogOnCount = logOnCount;
    }

    /**
     * UserId, AccId, CreateUserId, ModifyUserId and ManagerId are separate fields, and the class
     * keeps none of them consistent with another.
     */
    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getSecurityLevel() {
        return SecurityLevel;
    }

    public void setSecurityLevel(String securityLevel) {
        SecurityLevel = securityLevel;
    }

    public String getSecretkey() {
        return Secretkey;
    }

    public void setSecretkey(String secretkey) {
        Secretkey = secretkey;
    }

    public String getFirstVisit() {
        return FirstVisit;
    }

    public void setFirstVisit(String firstVisit) {
        FirstVisit = firstVisit;
    }

    /**
     * PostName2 is independent of PostName; neither setter touches the other field.
     */
    public String getPostName2() {
        return PostName2;
    }

    public void setPostName2(String postName2) {
        PostName2 = postName2;
    }

    public String getYaoQingCode() {
        return YaoQingCode;
    }

    public void setYaoQingCode(String yaoQingCode) {
        YaoQingCode = yaoQingCode;
    }

    public String getJinBi() {
        return JinBi;
    }

    /**
     * Like the other setters, this replaces the value outright; JinBi is text, so any arithmetic
     * on it needs parsing first.
     */
    public void setJinBi(String jinBi) {
        JinBi = jinBi;
    }

    /**
     * Returns the same constant 1L used for serialization; being static, it does not depend on any
     * instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
