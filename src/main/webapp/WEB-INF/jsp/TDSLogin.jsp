<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>TDS Login</title></head>
<body>
<h2>Login</h2>
<p><c:out value="${param.msg}"/></p>
<form:form modelAttribute="userMaster" action="TDSLogin.crux" method="post">
User ID: <form:input path="userId"/> <form:errors path="userId"/><br/>
Password: <form:password path="password"/> <form:errors path="password"/><br/>
<input type="submit" value="Login"/>
</form:form>
</body></html>
