<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>User Registration</title></head>
<body>
<p><a href="TDSHome.crux">Home</a></p>
<h2>Register a user</h2>
<p><c:out value="${param.msg}"/></p>
<form:form modelAttribute="userMaster" action="UserRegistration.crux" method="post">
User ID: <form:input path="userId"/> <form:errors path="userId"/><br/>
Password: <form:password path="password"/> <form:errors path="password"/><br/>
Company: <form:select path="company" items="${companyMasterList}" itemValue="compId" itemLabel="compName"/><br/>
<input type="submit" value="Save"/>
</form:form>
</body></html>
