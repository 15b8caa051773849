<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>User Privileges</title></head>
<body>
<p><a href="TDSHome.crux">Home</a></p>
<h2>User privileges</h2>
<table border="1">
<tr><th>User ID</th><th>Privileges</th><th></th></tr>
<c:forEach items="${userMasterList}" var="u">
<tr><td><c:out value="${u.userId}"/></td>
<td><c:forEach items="${u.privmasterList}" var="priv"><c:out value="${priv.privName}"/>; </c:forEach></td>
<td><a href="UserPrivMaster.crux?page=${pageList.page + 1}&serialId=${u.serialId}">Edit</a>
 <a href="UserPrivMasterDel.crux?page=${pageList.page + 1}&serialId=${u.serialId}">Delete</a></td></tr>
</c:forEach>
</table>
<p>Pages: <c:forEach begin="1" end="${pageList.pageCount}" var="p"><a href="UserPrivMaster.crux?page=${p}">${p}</a> </c:forEach></p>
<c:if test="${not empty userMaster.serialId}">
<form:form modelAttribute="userMaster" action="UserPrivMaster.crux?page=${pageList.page + 1}" method="post">
User: <c:out value="${userMaster.userId}"/><br/>
<form:checkboxes path="privmasterList" items="${privList}" itemValue="privId" itemLabel="privName"/><br/>
<input type="submit" value="Save"/>
</form:form>
</c:if>
</body></html>
