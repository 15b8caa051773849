<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>Choose Company</title></head>
<body>
<h2>Choose a company</h2>
<ul>
<c:forEach items="${compList}" var="comp">
<li><a href="CompanyMaster.crux?compId=${comp.compId}"><c:out value="${comp.compName}"/></a></li>
</c:forEach>
</ul>
</body></html>
