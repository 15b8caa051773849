<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<html><head><title>Company Users</title></head>
<body>
<p><a href="TDSHome.crux">Home</a></p>
<h2>Company users</h2>
<table border="1">
<tr><th>User ID</th><th>Type</th><th></th></tr>
<c:forEach items="${userMasterList}" var="u">
<tr><td><c:out value="${u.userId}"/></td><td><c:out value="${u.userType}"/></td><td><a href="User.crux?userOnEdit=${u.serialId}">Edit</a></td></tr>
</c:forEach>
</table>
<p>Pages: <c:forEach begin="1" end="${pageList.pageCount}" var="p"><a href="User.crux?page=${p}">${p}</a> </c:forEach></p>
<form:form modelAttribute="userMaster" action="User.crux" method="post">
<form:hidden path="serialId"/>
User ID: <form:input path="userId"/> <form:errors path="userId"/><br/>
Password: <form:password path="password" showPassword="true"/> <form:errors path="password"/><br/>
Companies:
<c:forEach items="${compList}" var="comp">
<c:set var="key" value=",${comp.compId},"/>
<label><input type="checkbox" name="company" value="${comp.compId}" <c:if test="${fn:contains(compListString, key)}">checked="checked"</c:if>/>
<c:out value="${comp.compName}"/></label>
</c:forEach><br/>
<input type="submit" value="Save"/>
</form:form>
</body></html>
